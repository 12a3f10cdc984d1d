package com.quariza.frostrune;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflect {
    public static Object callMethod(Object target, String methodName) {
        return callMethod(methodName, target, new Class[0], new Object[0]);
    }

    public static Object callMethod(String methodName, Object target, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method findMethod = ReflectUtils.findMethod(target, methodName, parameterTypes);
            findMethod.setAccessible(true);
            return findMethod.invoke(target, args);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object callStatic(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, args);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getField(Object target, String fieldName) {
        try {
            Field findField = ReflectUtils.findField(target, fieldName);
            findField.setAccessible(true);
            return findField.get(target);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
