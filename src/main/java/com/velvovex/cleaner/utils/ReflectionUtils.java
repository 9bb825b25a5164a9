/*
 * Looks up a public method through reflection by class name, method name and parameter types.
 */
package com.velvovex.cleaner.utils;

import java.lang.reflect.Method;

public class ReflectionUtils {
    public static Method findMethod(String className, String methodName,
            Class<?>... parameterTypes) throws NoSuchMethodException, ClassNotFoundException{
        Class<?> activityManagerClz =
                Class.forName(className);
        // getMethod finds only public methods, inherited ones included. A missing class or method
        // is thrown to the caller.
        Method method = activityManagerClz.getMethod(methodName, parameterTypes);
        return method;
    }
}
