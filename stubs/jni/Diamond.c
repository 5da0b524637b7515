/* Stand-in for libDiamond, the game's native side: logs purchase results via android.util.Log. */
#include <jni.h>

static void report(JNIEnv *env, const char *name) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Diamond"), (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_soldedor_diamond_Diamond_purchaseSucceed(JNIEnv *env, jclass cls) {
	report(env, "purchaseSucceed");
}

JNIEXPORT void JNICALL Java_com_soldedor_diamond_Diamond_purchaseFailed(JNIEnv *env, jclass cls) {
	report(env, "purchaseFailed");
}
