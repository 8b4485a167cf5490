/*
 * Stand-in for the app's native library "Diccionario", which is not part of this project.
 * It supplies no key and no cipher name (both empty), so SecurityInitRunnable takes its own
 * failure branch. The version pair is the record count and the unpacked byte size of the
 * shipped word index, src/main/assets/bcoddc.otfei: change both when that file changes.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ralrezo_diccionario_VentanaPrincipal_invokeNativeFunction(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ralrezo_diccionario_VentanaPrincipal_invokeNativeFunction2(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_ralrezo_diccionario_VentanaPrincipal_invokeNativeFunction3(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "22");
}

JNIEXPORT jstring JNICALL Java_com_ralrezo_diccionario_VentanaPrincipal_invokeNativeFunction4(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "306");
}
