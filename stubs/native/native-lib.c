/*
 * Stand-in for the app's native-lib, whose ad ids cannot be had here: Constants loads it when the
 * class initialises, and each getter answers an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melviro_mifontinstaller_Constants_getBanner(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_melviro_mifontinstaller_Constants_getInterstitial(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_melviro_mifontinstaller_Constants_getNative(JNIEnv *env, jclass cls) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_melviro_mifontinstaller_Constants_getNativeBanner(JNIEnv *env, jclass cls) {
    return empty(env);
}
