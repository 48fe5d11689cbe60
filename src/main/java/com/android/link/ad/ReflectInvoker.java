package com.android.link.ad;

/**
 * Calls an SDK method by reflection; whatever fails is thrown to the caller.
 */
final class ReflectInvoker {
    static Object invoke(String className, Object target, String methodName, Class<?>[] parameterTypes, Object[] args) throws Exception {
        return Class.forName(className).getMethod(methodName, parameterTypes).invoke(target, args);
    }
}
