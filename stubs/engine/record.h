/*
 * Stand-in for the native game engine: every native method that the Java side calls is recorded,
 * with its arguments, through engine.EngineCalls.record (stubs/java). No game is played.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *name, jstring first, jstring second)
{
	jclass calls = (*env)->FindClass(env, "engine/EngineCalls");
	jmethodID add = (*env)->GetStaticMethodID(env, calls, "record",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, calls, add, (*env)->NewStringUTF(env, name), first, second);
}
