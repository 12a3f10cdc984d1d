package com.quariza.frostrune;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    /**
     * 查找字段（自动遍历父类）
     */
    public static Field findField(Object target, String fieldName) {
        Class<?> clazz = target.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 查找方法（自动遍历父类）
     */
    public static Method findMethod(Object target, String methodName, Class<?>... parameterTypes) {
        Class<?> clazz = target.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }


}
