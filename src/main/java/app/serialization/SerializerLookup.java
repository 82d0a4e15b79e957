/*
 * Chooses a serializer for a runtime value or for declared type info, consulting the given module
 * before the class's own serializer. findValueSerializer branches on the value's shape and, for
 * lists, sets and maps, calls findCollectionSerializer, which calls findValueSerializer again for
 * each element. findTypeSerializer works from typeInfo alone, and it and findCollectionSerializer
 * may wrap their result with ou.a_2.c. When no serializer is found for a class, ru.c_2.d is called
 * and a NullPointerException follows if it returns.
 */
package app.serialization;

import kotlin.jvm.internal.Intrinsics;
import ir.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nu.n_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pr.KClass;
import pr.o_2;

import ru.d2_2;
import ru.f;
import ru.x0_2;
import ru.z0_2;

import wq.q_2;
import wq.u_2;
import wq.w_2;

public final class SerializerLookup {

    public static final nu.c_2<?> findCollectionSerializer(Collection<?> collection, uu.c_2 module) {
        List collection2 = u_2.z(collection);
        ArrayList arrayList = new ArrayList(q_2.l(collection2, 10));
        for (Object item : (ArrayList) collection2) {
            // Each element gets its own serializer, so a null element yields ou.a_2.c(d2_2.a).
            arrayList.add(findValueSerializer(item, module));
        }
        HashSet seen = new HashSet<>();
        ArrayList distinctSerializers = new ArrayList<>();
        for (Object serializer : arrayList) {
            // Serializers are deduplicated by getDescriptor().a(), keeping the first of each; for
            // three values whose serializers report one key, distinctSerializers has size 1.
            if (seen.add(((nu.c_2) serializer).getDescriptor().a())) {
                distinctSerializers.add(serializer);
            }
        }

        // Mixed element serializers are refused: two elements whose keys differ make the message
        // list both keys and throw.
        if (distinctSerializers.size() > 1) {
            StringBuilder messageBuilder = new StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ");
            ArrayList serializerDescriptions = new ArrayList(q_2.l(distinctSerializers, 10));
            for (nu.c_2 serializer : (ArrayList<nu.c_2>) distinctSerializers) {
                serializerDescriptions.add(serializer.getDescriptor().a());
            }
            messageBuilder.append(serializerDescriptions);
            String message = messageBuilder.toString();
            throw new IllegalStateException(message.toString());
        }
        nu.c_2 serializer = (nu.c_2) u_2.Y(distinctSerializers);
        // With no serializer picked, as when u_2.Y yields null, d2_2.a is the fallback.
        if (serializer==null){
            serializer = d2_2.a;
        }
        // When the descriptor's c() is true the serializer is returned unwrapped, even if the
        // collection holds nulls.
        if (serializer.getDescriptor().c()) {
            return serializer;
        }
        boolean hasNull = false;
        // Stops at the first null element; an empty collection leaves hasNull false.
        if (!collection.isEmpty()) {
            Iterator iterator = collection.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                if (iterator.next() == null) {
                    hasNull = true;
                    break;
                }
            } while (true);
        }
        if (hasNull) {
            return ou.a_2.c(serializer);
        }
        return serializer;
    }

    @NotNull
    public static final nu.c_2<Object> findValueSerializer(@Nullable Object maybeObject, @NotNull uu.c_2 module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // A null value gets d2_2.a wrapped by ou.a_2.c.
        if (maybeObject == null) return (nu.c_2<Object>) ou.a_2.c(d2_2.a);
        nu.c_2<?> result = null;
        List previousSerializers;
        if (maybeObject instanceof List) {
            previousSerializers = (List<?>) maybeObject;
            result = new f(findCollectionSerializer(previousSerializers, module));
        } else {
            if (maybeObject instanceof Object[]) {
                // For arrays only the item from wq.n_2.D decides: if non-null its serializer is
                // returned directly, without an f wrapper.
                Object firstItem = wq.n_2.D((Object[]) maybeObject);
                if (firstItem != null) {
                    return findValueSerializer(firstItem, module);
                } else {
                    result = new f(d2_2.a);
                }
            } else {

                if (maybeObject instanceof Set) {
                    nu.c_2<?> elementSerializer = findCollectionSerializer((Collection<?>) maybeObject, module);
                    result = new z0_2(elementSerializer);
                } else {
                    if (maybeObject instanceof Map) {
                        Map map = (Map) maybeObject;
                        // Key and value serializers are each chosen across all keys and all
                        // values, so keys or values whose serializers differ throw as in
                        // findCollectionSerializer.
                        nu.c_2<?> keySerializer = findCollectionSerializer(map.keySet(), module);
                        nu.c_2<?> valueSerializer = findCollectionSerializer(map.values(), module);
                        result = new x0_2(keySerializer, valueSerializer);
                    } else {
                        KClass objectKClass = Reflection.a(maybeObject.getClass());
                        // The module is consulted first; n_2.c on the class is the fallback.
                        result = module.b(objectKClass, w_2.a);
                        if (result == null) {
                            objectKClass = Reflection.a(maybeObject.getClass());
                            Intrinsics.checkNotNullParameter(objectKClass, "<this>");
                            nu.c_2<?> directSerializer = n_2.c(objectKClass);
                            result = directSerializer;
                            if (directSerializer == null) {
                                // ru.c_2.d is called with the class; if it returns, throw null
                                // raises a NullPointerException.
                                ru.c_2.d(objectKClass);
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        return (nu.c_2<Object>) result;
    }

    public static final <T> nu.c_2<?> nullableIfNeeded(nu.c_2<T> baseSerializer, ip.a_2 typeInfo) {
        // Wraps with ou.a_2.c only when typeInfo.c is present and its d() is true; otherwise the
        // base serializer is returned as is.
        o_2 nullableType = typeInfo.c;
        boolean isNullableType = nullableType != null && nullableType.d();
        return isNullableType ? ou.a_2.c(baseSerializer) : baseSerializer;
    }

    @NotNull
    public static final nu.c_2<?> findTypeSerializer(@NotNull ip.a_2 typeInfo, @NotNull uu.c_2 module) {
        Intrinsics.checkNotNullParameter(typeInfo, "typeInfo");
        Intrinsics.checkNotNullParameter(module, "module");
        o_2 nullableType = typeInfo.c;
        nu.c_2<?> resultSerializer = null;
        if (nullableType != null) {
            // Only a typeInfo.c with a non-empty b() is tried with a5.a_2.S; a hit is returned
            // without nullableIfNeeded.
            nu.c_2<?> contextualSerializer = nullableType.b().isEmpty() ? null : a5.a_2.S(module, nullableType, false);
            resultSerializer = contextualSerializer;
            if (contextualSerializer != null) {
                return resultSerializer;
            }
        }

        // Module lookup on typeInfo.a comes next, then n_2.c, each result passed through
        // nullableIfNeeded.
        nu.c_2<?> moduleSerializer = uu.c_2.c(module, typeInfo.a, null, 2, null);
        if (moduleSerializer != null) {
            resultSerializer = nullableIfNeeded(moduleSerializer, typeInfo);
        } else {
            KClass baseType = typeInfo.a;
            Intrinsics.checkNotNullParameter(baseType, "<this>");
            nu.c_2<?> baseSerializer = n_2.c(baseType);
            if (baseSerializer != null) {
                resultSerializer = nullableIfNeeded(baseSerializer, typeInfo);
            } else {
                // With neither lookup succeeding, ru.c_2.d runs and throw null follows.
                ru.c_2.d(baseType);
                throw null;
            }
        }
        return resultSerializer;
    }
}
