/*
 * Gives Gson a String adapter that reads a JSON null as an empty string. For any other type the
 * factory returns null, so Gson falls through to its other factories.
 */
package com.xiaomi.common_lib.core.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a JSON null string as an empty one; every other type keeps Gson's own adapter.
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != String::class.java) return null
        return object : TypeAdapter<String>() {
            override fun write(out: JsonWriter, value: String?) {
                out.value(value)
            }

            override fun read(reader: JsonReader): String {
                // nextNull consumes the null token; returning without it would leave the reader
                // stuck on that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return ""
                }
                return reader.nextString()
            }
        } as TypeAdapter<T>
    }
}
