/*
 * Stand-in for the studio's add-on library (libgtsaddon): records the package name that
 * GTActivity hands on.
 */
#include "record.h"

JNIEXPORT void JNICALL Java_peldelin_AddOn_GTActivity_nativeSetPackageName(JNIEnv *env, jclass cls, jstring packageName)
{
	record(env, "nativeSetPackageName", packageName, NULL);
}
