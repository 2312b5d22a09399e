/*
 * Stand-in for the engine's core and audio libraries (libcocos2d, libcocosdenshion): the Java side
 * calls nothing in them; they are here so that DDPeng's System.loadLibrary finds them.
 */
int engine_core_loaded = 1;
