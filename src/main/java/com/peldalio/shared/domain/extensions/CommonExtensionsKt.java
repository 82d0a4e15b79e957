/*
 * Flattens a list of JSON elements into the plain strings they hold, keeping their order and
 * dropping everything that is not string content.
 */
package com.peldalio.shared.domain.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CommonExtensionsKt {

    @NotNull
    public static final List<String> toStringContent(@NotNull List<? extends JsonElement> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList();
        // At top level only string primitives are kept, while numbers, booleans, JSON null and
        // top-level arrays add nothing. Example: ["a", {"x":"b","y":["c",1]}, 2] gives
        // ["a","b","c"].
        for (JsonElement contentElement : list) {
            if ((contentElement instanceof JsonPrimitive) && ((JsonPrimitive) contentElement).isString()) {
                arrayList.add(((JsonPrimitive) contentElement).getContent());
            } else if (contentElement instanceof Map) {
                // Objects: collect their string values and the strings inside array values
                Iterator it = ((Map) contentElement).values().iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if ((next instanceof JsonPrimitive) && ((JsonPrimitive) next).isString()) {
                        arrayList.add(((JsonPrimitive) next).getContent());
                    } else if (next instanceof JsonArray) {
                        Iterator it2 = ((Iterable) next).iterator();
                        while (it2.hasNext()) {
                            JsonElement contentElement2 = (JsonElement) it2.next();
                            if ((contentElement2 instanceof JsonPrimitive) && ((JsonPrimitive) contentElement2).isString()) {
                                arrayList.add(((JsonPrimitive) contentElement2).getContent());
                            }
                        }
                    }
                }
            }
        }
        // An empty input, or one with no string content, yields an empty list rather than null.
        return arrayList;
    }
}
