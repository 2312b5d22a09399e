/*
 * Stand-in for the game library (libhelloworld): records each of DDPeng's native calls with its
 * arguments. It plays no game.
 */
#include "record.h"

#define DDPENG(name) JNIEXPORT void JNICALL Java_gts_wackyduck_lite_en_phone_anzuo_DDPeng_##name

DDPENG(getMobile)(JNIEnv *env, jclass cls)
{
	record(env, "getMobile", NULL, NULL);
}

DDPENG(checkOnLine)(JNIEnv *env, jclass cls, jint result)
{
	char text[12];
	snprintf(text, sizeof text, "%d", (int)result);
	record(env, "checkOnLine", (*env)->NewStringUTF(env, text), NULL);
}

DDPENG(chickIntent)(JNIEnv *env, jclass cls)
{
	record(env, "chickIntent", NULL, NULL);
}

DDPENG(pussGame)(JNIEnv *env, jclass cls)
{
	record(env, "pussGame", NULL, NULL);
}

DDPENG(sendMessageToJNI)(JNIEnv *env, jclass cls, jstring deviceId, jstring country)
{
	record(env, "sendMessageToJNI", deviceId, country);
}

DDPENG(returnType)(JNIEnv *env, jclass cls, jstring type)
{
	record(env, "returnType", type, NULL);
}

DDPENG(returnIMEI)(JNIEnv *env, jclass cls, jstring imei)
{
	record(env, "returnIMEI", imei, NULL);
}

DDPENG(returnCountry)(JNIEnv *env, jclass cls, jstring country)
{
	record(env, "returnCountry", country, NULL);
}

DDPENG(returnConnect)(JNIEnv *env, jclass cls, jstring connect)
{
	record(env, "returnConnect", connect, NULL);
}
