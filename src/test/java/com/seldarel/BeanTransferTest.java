/*
 * Scans the compiled com.seldarel classes on the test classpath and checks them by reflection. For
 * Serializable classes, every non-transient field and the type arguments of a generic field must
 * be primitive, Serializable, List or Map. For Parcelable classes, an instance is created and its
 * String, int and long fields get distinct values. The instance is written to a Parcel and read
 * back through CREATOR. The test then checks that the whole parcel was consumed and that each
 * recognizable value came back in the field that wrote it.
 */
package com.seldarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Beans and events travel between screens in Intents and Bundles: each Parcelable of com.seldarel
 * must read back what it writes, in the same order, and nothing more or less; each Serializable
 * must hold only fields that serialize.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanTransferTest {

    @Test
    public void everySerializableHoldsOnlySerializableFields() throws Exception {
        List<Class<?>> serializables = classes(Serializable.class);
        // The lower bound fails the test if the scan finds few classes, which would otherwise let
        // the loop pass while checking almost nothing.
        assertTrue(serializables.size() > 30);
        for (Class<?> c : serializables) {
            for (Field f : fields(c)) {
                if (Modifier.isTransient(f.getModifiers())) continue;
                // Only the field type and its direct type arguments are checked. For List<String>
                // that is List and String, but for List<List<Foo>>, Foo is never reached.
                List<Type> types = new ArrayList<>(Collections.singletonList(f.getGenericType()));
                if (f.getGenericType() instanceof ParameterizedType) {
                    types.addAll(Arrays.asList(((ParameterizedType) f.getGenericType()).getActualTypeArguments()));
                }
                for (Type t : types) {
                    // A parameterized argument is judged by its raw class, so a Map<String,
                    // Object> field checks Map, String and Object and fails on Object.
                    Class<?> k = t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : (Class<?>) t;
                    // List and Map pass only as those exact declared interfaces. A Set field fails
                    // because Set itself does not extend Serializable.
                    assertTrue(c.getName() + "." + f.getName() + " is " + k.getName(), k.isPrimitive()
                            || Serializable.class.isAssignableFrom(k) || k == List.class || k == Map.class);
                }
            }
        }
    }

    @Test
    public void everyParcelableReadsBackWhatItWrites() throws Exception {
        List<Class<?>> parcelables = classes(Parcelable.class);
        assertTrue(parcelables.size() > 30);
        for (Class<?> c : parcelables) {
            Object bean = newInstance(c);
            Map<Object, String> written = new HashMap<>();
            // n counts only assigned fields, so values stay unique. For fields String a, boolean
            // b, int c, String d, the values are v0, skipped, 1001 and v2.
            int n = 0;
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                // Strings, ints and longs use separate types and ranges, so no two fields share a
                // value and each read-back value points to one field.
                Object v = t == String.class ? (Object) ("v" + n) : t == int.class || t == Integer.class ? (Object) (1000 + n)
                        : t == long.class || t == Long.class ? (Object) (2000L + n) : null;
                // Fields of any other type keep whatever the constructor or the allocation left in
                // them.
                if (v == null) continue;
                f.set(bean, v);
                // Keyed by value, so the read-back check can go from a copied value to the field
                // it was written from. An int field is stored boxed, matching what Field.get
                // returns.
                written.put(v, f.getName());
                n++;
            }
            Parcel p = Parcel.obtain();
            ((Parcelable) bean).writeToParcel(p, 0);
            // The written size is taken before rewinding. After createFromParcel, the read
            // position must equal it, so reading fewer or more bytes than were written fails.
            int size = p.dataSize();
            p.setDataPosition(0);
            // collect has already kept only classes with a public CREATOR, so this static lookup
            // finds one.
            Object copy = ((Parcelable.Creator<?>) c.getField("CREATOR").get(null)).createFromParcel(p);
            assertEquals(c.getName() + " reads as much as it writes", size, p.dataPosition());
            for (Field f : fields(c)) {
                Object v = f.get(copy);
                // Values not in the map, such as nulls or defaults, are ignored. A value found in
                // a different field means two reads were swapped, for example v0 written from name
                // but read into id.
                if (written.containsKey(v)) {
                    assertEquals(c.getName() + " reads " + written.get(v) + " into", written.get(v), f.getName());
                }
            }
            p.recycle();
        }
    }

    /**
     * Finds the classpath root from a known class. Its resource lies in com/seldarel/model, so two
     * parent steps reach the com/seldarel directory, which matches the package prefix passed to
     * collect. This works only when the classes sit in a directory on disk.
     */
    private List<Class<?>> classes(Class<?> kind) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        File root = new File(getClass().getClassLoader().getResource("com/seldarel/model/BaseResponseModel.class").toURI())
                .getParentFile().getParentFile();
        collect(root, "com.seldarel", kind, out);
        return out;
    }

    /**
     * Recurses with each directory name appended to the package. A file Outer$Inner.class becomes
     * the binary name Outer$Inner, which Class.forName accepts. Anonymous classes such as
     * Outer$1.class are skipped by the pattern.
     */
    private static void collect(File dir, String pkg, Class<?> kind, List<Class<?>> out) throws Exception {
        for (File f : dir.listFiles()) {
            String name = f.getName();
            if (f.isDirectory()) {
                collect(f, pkg + "." + name, kind, out);
            } else if (name.endsWith(".class") && !name.matches(".*\\$\\d+\\.class")) {
                Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                // Keeps concrete classes of the wanted kind whose static modifier matches being
                // nested. Top-level and static nested classes pass. Inner non-static and local
                // classes are dropped.
                if (kind.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())
                        && Modifier.isStatic(c.getModifiers()) == (c.getEnclosingClass() != null)) {
                    try {
                        // For Parcelable, a public CREATOR is also required. getField throws
                        // NoSuchFieldException without one, and the class is left out.
                        if (kind == Parcelable.class) c.getField("CREATOR");
                        out.add(c);
                    } catch (NoSuchFieldException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Walks up the superclass chain while it stays inside com.seldarel, so inherited bean fields
     * are included but fields of framework superclasses are not. Static and final fields are left
     * out, and each kept field is made accessible for get and set.
     */
    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k.getName().startsWith("com.seldarel"); k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }

    /**
     * Prefers a no-argument constructor, even a private one. Without one it falls back to
     * Unsafe.allocateInstance, which makes an instance without running any constructor, so every
     * field starts at its default value.
     */
    private static Object newInstance(Class<?> c) throws Exception {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (NoSuchMethodException e) {
            Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            u.setAccessible(true);
            Object unsafe = u.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
        }
    }
}
