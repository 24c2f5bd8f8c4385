/*
 * Property delegate that holds a value in a public field and throws IllegalStateException, naming
 * the property, when the property is read while that field is still null.
 */
package app.color;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public final class LateInitDelegate<T> implements ReadWriteProperty<Object, T> {
   public T value;

   @Override
   public T getValue(Object thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(property, "property");
      // Null is the only "not yet set" marker, so reads fail until setValue has run.
      if (this.value == null) {
         String name = property.getName();
         throw new IllegalStateException("不能为空： " + name + " get之前应该初始化");
      } else {
         return this.value;
      }
   }

   @Override
   public void setValue(Object thisRef, KProperty<?> property, T value) {
      Intrinsics.checkNotNullParameter(property, "property");
      // Null is rejected here, so after the first set a read can fail only if the public field is
      // cleared directly.
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
   }
}
