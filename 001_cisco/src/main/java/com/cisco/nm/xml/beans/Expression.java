/*
 * Describes one reflective call (a target, a member name and an argument list) and runs it lazily.
 * getValue calls evaluate once and caches the result in value; the UNBOUND sentinel marks "not yet
 * evaluated", so arguments must all be added before the first getValue. evaluate picks a path by
 * name and target: Array.newInstance builds an array through newArray, "new" builds a Character or
 * calls a matching public constructor, get/set on an array target reads or writes an element, a
 * field accessor reads or writes a public field, and anything else calls a public method matched
 * by the arguments' runtime classes. The nested Error, Archive, Constant and Null subclasses
 * override parts of this with fixed behaviour.
 */
package com.cisco.nm.xml.beans;

import com.cisco.nm.lib.Debug;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Expression {
    /**
     * A name equal to this string makes evaluate call a constructor of the Class target instead of
     * a method.
     */
    public static final String NEW_INSTANCE_MESSAGE = "new"; //NOI18N
    /**
     * Shared Constant holding null; because its value is set at construction it counts as
     * evaluated and never triggers reflection.
     */
    public static final Expression NULL = new Null();
    /**
     * Sentinel distinct from every possible result, including null, so an expression whose call
     * returned null still reports isEvaluated true.
     */
    private static final Object UNBOUND = new Object();
    /**
     * Shared empty arrays: NO_ARG_VALS is returned when there are no arguments, and NO_ARG_TYPES
     * asks getMethod or getConstructor for the parameterless member.
     */
    private static final Object[] NO_ARG_VALS = new Object[0];
    private static final Class[] NO_ARG_TYPES = new Class[0];

    private String name;
    /**
     * Created on the first addArgument with room for 4, so a call with no arguments keeps it null.
     */
    private ArrayList args;
    /**
     * Holds UNBOUND until evaluate's result or an explicit setValue is stored.
     */
    private Object value;
    private Object target;
    /**
     * When set, name is a bean property, which getValue turns into a getter name and evaluate into
     * a setter name.
     */
    private boolean property;
    /**
     * When set, evaluate treats name as a public field rather than a method.
     */
    private boolean field;

    /**
     * The target is either an instance, for instance calls, or a Class, for static calls and
     * constructors; value starts as UNBOUND.
     */
    public Expression(Object target, String name) {
        this.target = target;
        this.name = name;
        value = UNBOUND;
    }

    public Object getTarget() {
        return target;
    }

    public String getName() {
        return name;
    }

    protected boolean isPropertyName() {
        return property;
    }

    protected void setPropertyName(boolean property) {
        this.property = property;
    }

    protected boolean isFieldAccessor() {
        return field;
    }

    protected void setFieldAccessor(boolean field) {
        this.field = field;
    }

    /**
     * Returns a new array built from the list, or the shared empty array when no argument was
     * added.
     */
    public Object[] getArguments() {
        if (args != null && args.size() > 0) {
            return args.toArray();
        }
        return NO_ARG_VALS;
    }

    /**
     * Rejected once evaluated, because the cached result would no longer match the arguments.
     */
    public void addArgument(Object arg) {
        if (isEvaluated()) {
            throw new IllegalStateException(
                    "addArgument method called on evaluated expression " + getName()); //NOI18N
        }
        if (args == null) {
            args = new ArrayList(4);
        }
        args.add(arg);
    }

    /**
     * On the first call a property name becomes a getter, for example "width" becomes "getWidth"
     * (an empty name becomes just "get"); the flag is cleared so the rename happens once. If
     * evaluate throws, value stays UNBOUND and the next call retries.
     */
    public Object getValue() throws Exception {
        if (value == UNBOUND) {
            if (isPropertyName()) {
                name = "get" + ((name.length() > 0)
                                ? String.valueOf(Character.toUpperCase(name.charAt(0))) + String.valueOf(name.substring(1))
                                : ""); //NOI18N
                setPropertyName(false);
            }
            setValue(evaluate());
        }
        return value;
    }

    /**
     * Presetting a value marks the expression evaluated, so a later getValue returns it without
     * any reflective call.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isEvaluated() {
        return (value != UNBOUND);
    }

    /**
     * A property flag still set here, which happens only when evaluate is called directly rather
     * than through getValue, turns the name into a setter, for example "width" into "setWidth".
     */
    protected Object evaluate() throws Exception {
        if (isEvaluated()) {
            return value;
        }

        if (isPropertyName()) {
            name = "set" + ((name.length() > 0)
                            ? String.valueOf(Character.toUpperCase(name.charAt(0))) + String.valueOf(name.substring(1))
                            : ""); //NOI18N
            setPropertyName(false);
        }

        if (Debug.isEnabled()) {
            Debug.println("Calling " + toString()); //NOI18N
        }

        // Matches only when the target is the java.lang.reflect.Array class object itself; the
        // arguments then go to newArray rather than to the real Array.newInstance.
        if ("newInstance".equals(getName()) //NOI18N
                && getTarget() == ((arrayClass == null) ? (arrayClass = classForName("java.lang.reflect.Array")) : arrayClass)) { //NOI18N
            return newArray(getArguments());

        } else if (NEW_INSTANCE_MESSAGE.equals(getName())) {
            // A Character is built from its single argument, which must be a String, through
            // newCharacter; any other count throws.
            if (getTarget() == ((characterClass == null) ? (characterClass = classForName("java.lang.Character")) : characterClass)) {
                if (args != null && args.size() == 1) {
                    return newCharacter((String) args.get(0));
                }
                throw new IllegalArgumentException("Unable to create a character from " + toString(getArguments())); //NOI18N
            }

            // This local array shadows the args field; it is the copy handed to the constructor.
            Object[] args = getArguments();
            // The target must be a Class here. A null result falls through to the
            // NoSuchMethodException at the end.
            Constructor ctor = findConstructor((Class) getTarget(), args);
            if (ctor != null) {
                return ctor.newInstance(args);
            }

        } else if (getTarget().getClass().isArray() && ("set".equals(getName()) || "get".equals(getName()))) { //NOI18N
            // The first argument must be an Integer index. For example, target int[]{5,6,7}, name
            // "get" and argument 1 returns 6; "set" stores the second argument at that index and
            // returns null.
            int index = ((Integer) args.get(0)).intValue();

            if ("get".equals(getName())) { //NOI18N
                return Array.get(getTarget(), index);
            }
            Array.set(getTarget(), index, args.get(1));
            return null;
        } else {
            Object[] args = getArguments();

            // In static methods, the target is Class.
            Class clazz = ((getTarget() instanceof Class) ? (Class) getTarget() : getTarget().getClass());

            // Zero arguments read the field, one argument writes it and returns null, and more
            // than one throws; for a Class target getTarget() is passed to Field.get, which
            // ignores the receiver for static fields.
            if (isFieldAccessor()) {
                Field field = findField(clazz, getName());
                if (field == null) {
                    throw new NoSuchFieldException(
                            "Unable to locate the field " + getName() + " in the " + clazz + " class"); //NOI18N
                }
                if (args.length == 0) {
                    return field.get(getTarget());
                } else if (args.length == 1) {
                    field.set(getTarget(), args[0]);
                    return null;
                } else {
                    throw new NoSuchFieldException("Too many (" + args.length + ") argument provided " +
                            "when accessing the field " + getName() + " in the " + clazz + " class"); //NOI18N
                }
            }

            // When no public method matches, control falls through to the final throw.
            Method method = findMethod(clazz, getName(), args);
            if (method != null) {
                return method.invoke(getTarget(), args);
            }
        }

        // Reached when a constructor or method lookup found nothing.
        throw new NoSuchMethodException("No method " + toString()); //NOI18N
    }

    /**
     * Names the target's class (the Class itself when the target is a Class, "ERROR" when null)
     * and the member; a method form also lists argument class names, for example
     * "java.lang.Integer.valueOf(java.lang.String)".
     */
    public String toString() {
        StringBuffer result = new StringBuffer(128);

        if (isFieldAccessor()) {
            if (getTarget() instanceof Class) {
                result.append(((Class) getTarget()).getName());
            } else if (getTarget() != null) {
                result.append(getTarget().getClass().getName());
            } else {
                result.append("ERROR"); //NOI18N
            }
            result.append('.').append(getName());
        } else {
            if (getTarget() instanceof Class) {
                result.append(((Class) getTarget()).getName());
            } else if (getTarget() != null) {
                result.append(getTarget().getClass().getName());
            } else {
                result.append("ERROR"); //NOI18N
            }
            result.append('.').append(getName()).append('(').append(toString(getArguments())).append(')');
        }

        return result.toString();
    }

    /**
     * Lists each argument's runtime class name, comma separated, writing "null" for null entries.
     */
    protected String toString(Object[] args) {
        StringBuffer result = new StringBuffer(64);

        for (int i = 0; i < args.length; i++) {

            if (args[i] == null) {
                result.append("null"); //NOI18N
            } else {
                result.append(args[i].getClass().getName());
            }
            if (i + 1 < args.length) {
                result.append(", "); //NOI18N
            }
        }
        return result.toString();
    }

    protected static Character newCharacter(String name) {
        char ch;

        name = name.trim();
        if (name.startsWith("\\u")) { //NOI18N
            if (name.length() != 6) {
                throw new IllegalArgumentException("Incorrect Unicode character specification: " + name); //NOI18N
            }
            ch = (char) Integer.parseInt(name.substring(2), 16);
        } else {
            if (name.length() != 1) {
                throw new IllegalArgumentException("Unable to convert " + name + " to a character"); //NOI18N
            }
            ch = name.charAt(0);
        }
        return new Character(ch);
    }

    /**
     * With arguments, the first public method (inherited ones included) whose name matches and
     * whose parameters accept the arguments wins; getMethods has no fixed order, so with overloads
     * that accept the same arguments any one may be chosen. Without arguments only an exact
     * parameterless public method is looked up.
     */
    protected static Method findMethod(Class clazz, String name, Object[] args) {
        if (args != null && args.length > 0) {
            Method[] methods = clazz.getMethods();

            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method.getName().equals(name) && match(args, method.getParameterTypes())) {
                    return method;
                }
            }
            return null;
        } else {
            try {
                return clazz.getMethod(name, NO_ARG_TYPES);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    /**
     * Finds a public field, inherited ones included, and returns null instead of throwing when
     * none exists.
     */
    protected static Field findField(Class clazz, String name) {
        try {
            return clazz.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Same selection as findMethod, applied to public constructors.
     */
    protected static Constructor findConstructor(Class clazz, Object[] args) {
        if (args != null && args.length > 0) {
            Constructor[] ctors = clazz.getConstructors();

            for (int i = 0; i < ctors.length; i++) {
                Constructor ctor = ctors[i];
                if (match(args, ctor.getParameterTypes())) {
                    return ctor;
                }
            }
            return null;
        } else {
            try {
                return clazz.getConstructor(NO_ARG_TYPES);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    /**
     * Counts must be equal. A null argument fits any reference parameter but no primitive one; a
     * primitive parameter is compared through its wrapper, so an Integer fits int, but no widening
     * is applied, so an Integer does not fit long.
     */
    protected static boolean match(Object[] objArgs, Class[] clsArgs) {
        if (objArgs.length != clsArgs.length) {
            return false;
        }

        for (int i = 0; i < objArgs.length; i++) {
            if (objArgs[i] == null) {
                // Null matches any non-primitive type
                if (clsArgs[i].isPrimitive()) {
                    return false;
                }
            } else {
                Class clazz = (clsArgs[i].isPrimitive() ? toWrapper(clsArgs[i]) : clsArgs[i]);
                if (!clazz.isAssignableFrom(objArgs[i].getClass())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Non-array classes use Class.isAssignableFrom; for arrays both must be arrays, and the
     * component types are compared recursively, with a primitive component of cls1 replaced by its
     * wrapper, so int[] accepts Integer[].
     */
    protected static boolean isAssignableFrom(Class cls1, Class cls2) {
        if (!cls1.isArray()) {
            return cls1.isAssignableFrom(cls2);
        }

        if (!cls2.isArray()) {
            return false;
        }

        // If the component type is primitive it is converted to its wrapper
        Class type = cls1.getComponentType();
        if (type.isPrimitive()) {
            type = toWrapper(type);
        }

        return isAssignableFrom(type, cls2.getComponentType());
    }

    /**
     * Covers the eight primitive types; any other class, such as void.class, throws a
     * RuntimeException.
     */
    private static Class toWrapper(Class primitiveClass) {
        if (boolean.class == primitiveClass) {
            return (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass; //NOI18N
        } else if (byte.class == primitiveClass) {
            return (byteClass == null) ? (byteClass = classForName("java.lang.Byte")) : byteClass; //NOI18N
        } else if (short.class == primitiveClass) {
            return (shortClass == null) ? (shortClass = classForName("java.lang.Short")) : shortClass; //NOI18N
        } else if (int.class == primitiveClass) {
            return (integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass; //NOI18N
        } else if (long.class == primitiveClass) {
            return (longClass == null) ? (longClass = classForName("java.lang.Long")) : longClass; //NOI18N
        } else if (float.class == primitiveClass) {
            return (floatClass == null) ? (floatClass = classForName("java.lang.Float")) : floatClass; //NOI18N
        } else if (double.class == primitiveClass) {
            return (doubleClass == null) ? (doubleClass = classForName("java.lang.Double")) : doubleClass; //NOI18N
        } else if (char.class == primitiveClass) {
            return (characterClass == null) ? (characterClass = classForName("java.lang.Character")) : characterClass; //NOI18N
        }
        throw new RuntimeException("toWrapper invoked with incorrect type " + primitiveClass); //NOI18N
    }

    /**
     * Primitive type names map to their wrapper classes, not to the primitive Class objects, so
     * "int" yields Integer.class; every other name goes to Class.forName and may throw
     * ClassNotFoundException.
     */
    public static Class forName(String name) throws ClassNotFoundException {
        if ("boolean".equals(name)) { //NOI18N
            return (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass; //NOI18N
        } else if ("byte".equals(name)) { //NOI18N
            return (byteClass == null) ? (byteClass = classForName("java.lang.Byte")) : byteClass; //NOI18N
        } else if ("short".equals(name)) { //NOI18N
            return (shortClass == null) ? (shortClass = classForName("java.lang.Short")) : shortClass; //NOI18N
        } else if ("int".equals(name)) { //NOI18N
            return (integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass; //NOI18N
        } else if ("long".equals(name)) { //NOI18N
            return (longClass == null) ? (longClass = classForName("java.lang.Long")) : longClass; //NOI18N
        } else if ("float".equals(name)) { //NOI18N
            return (floatClass == null) ? (floatClass = classForName("java.lang.Float")) : floatClass; //NOI18N
        } else if ("double".equals(name)) { //NOI18N
            return (doubleClass == null) ? (doubleClass = classForName("java.lang.Double")) : doubleClass; //NOI18N
        } else if ("char".equals(name)) { //NOI18N
            return (characterClass == null) ? (characterClass = classForName("java.lang.Character")) : characterClass; //NOI18N
        }

        return Class.forName(name);
    }

    /**
     * args[0] is the component Class and args[1] is either an Integer length or "*", meaning the
     * length is the number of remaining arguments. Elements from index 2 fill slots 0 onward, so
     * [String.class, "*", "a", "b"] gives a two-element String array; with an explicit length 5
     * and two elements the other slots keep their defaults.
     */
    protected static Object newArray(Object[] args) {
        Class type = (Class) args[0];
        Object array;

        if ("*".equals(args[1])) { //NOI18N
            array = Array.newInstance(type, args.length - 2);
        } else {
            array = Array.newInstance(type, ((Integer) args[1]).intValue());
        }
        for (int i = 2; i < args.length; i++) {
            Array.set(array, i - 2, args[i]);
        }

        return array;
    }

    // Lazily resolved class literals
    static Class arrayClass; // java.lang.reflect.Array
    static Class shortClass; // java.lang.Short
    static Class longClass; // java.lang.Long
    static Class integerClass; // java.lang.Integer
    static Class floatClass; // java.lang.Float
    static Class doubleClass; // java.lang.Double
    static Class characterClass; // java.lang.Character
    static Class byteClass; // java.lang.Byte
    static Class booleanClass; // java.lang.Boolean

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy caching
     * expressions can call it inline.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Its value stays UNBOUND, so any getValue reaches this evaluate and throws a
     * RuntimeException.
     */
    public static class Error extends Expression {
        public Error() {
            super(null, null);
        }

        public Object getTarget() {
            return null;
        }

        public String getName() {
            return "error"; //NOI18N
        }

        protected Object evaluate() throws Exception {
            throw new RuntimeException("Unable to evaluate due to earlier errors");
        }

        public String toString() {
            return getName();
        }
    }

    /**
     * Both target and value are the instance itself; getValue returns it directly without touching
     * the cached value field.
     */
    public static class Archive extends Expression {
        public Archive() {
            super(null, null);
        }

        public Object getTarget() {
            return this;
        }

        public String getName() {
            return "archive"; //NOI18N
        }

        public Object getValue() {
            return this;
        }

        protected Object evaluate() {
            return this;
        }

        public String toString() {
            return "Java XML Archive"; //NOI18N
        }
    }

    /**
     * The value is fixed at construction, so the expression is already evaluated, getValue returns
     * it without reflection, and addArgument throws.
     */
    public static class Constant extends Expression {
        public Constant(Object value) {
            super(null, null);
            setValue(value);
        }

        public Object getTarget() {
            return null;
        }

        public String getName() {
            return "constant"; //NOI18N
        }

        public Object[] getArguments() {
            return NO_ARG_VALS;
        }

        public void addArgument(Object arg) {
            throw new IllegalArgumentException("Cannot add arguments to the constant message");
        }

        /**
         * Prints the held value through String.valueOf, so a null constant prints "null".
         */
        public String toString() {
            try {
                return String.valueOf(getValue());
            } catch (Exception e) {
                return super.toString();
            }
        }
    }

    /**
     * Constant whose value is null; Expression.NULL is the shared instance.
     */
    public final static class Null extends Constant {
        public Null() {
            super(null);
        }
    }
}
