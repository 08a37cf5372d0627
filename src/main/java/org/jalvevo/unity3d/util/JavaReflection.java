/*
 * Reads field values by reflection, either the first declared field of an exact type or a field by
 * name. Only the object's own class is searched, not its superclasses, and any failure is printed
 * and yields null.
 */
package org.jalvevo.unity3d.util;

import java.lang.reflect.Field;

public class JavaReflection {

  // object为要从中取得私有变量值的类的对象。
  // type为class.type, 用于确定该类中是否存在该与其类型对应的字段。
  public static Object getDeclaredField(Object object, Class<? extends Object> type) {
    Object obj = null;
    Class<?> cls = object.getClass();

    try {
      Field[] declaredFields = cls.getDeclaredFields();
      for (Field field : declaredFields) {
        // The match is exact, so int.class does not match an Integer field and a subtype does not
        // match.
        if (type == field.getType()) {
          field.setAccessible(true);
          obj = field.get(object);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return obj;
  }

  public static Object getDeclaredField(Object object, String name) {
    Object obj = null;
    Class<?> cls = object.getClass();

    try {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      obj = field.get(object);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return obj;
  }
}
