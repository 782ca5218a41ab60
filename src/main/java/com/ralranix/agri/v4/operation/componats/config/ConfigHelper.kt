/*
 * Turns a config object into Boolean setting entries by reading annotations on its public fields,
 * and writes such objects as JSON to private app storage. collectConfigEntries takes each text
 * from a string resource when the annotation's resId is nonzero, and from its literal value
 * otherwise. saveAnnotated takes the file name from a class-level ConfigName annotation and passes
 * it to saveToFile. saveToFile serialises the object with the shared Gson instance inside a task
 * started through TaskRunner.singleTask.
 */
package com.ralranix.agri.v4.operation.componats.config

import android.content.Context
import app.config.annotation.ConfigName
import app.config.annotation.FieldResource
import app.config.annotation.ResourceField
import app.config.annotation.ViewField
import app.core.GsonHolder.instance as GsonHolder
import app.task.Tasks as TaskRunner
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.OutputStreamWriter

object ConfigHelper {
    /**
     * name holds the ViewField text, key the ResourceField text (null without that annotation),
     * description the FieldResource text (null without it), fieldName the Java field name and
     * value the field's Boolean value.
     */
    class ConfigEntry {
        var name: String? = null

        var key: String? = null

        var description: String? = null

        var fieldName: String? = null

        var value: Any? = null
    }

    // 收集带 @ViewField 注解的公共布尔字段作为配置项
    fun <T : Any> collectConfigEntries(context: Context, config: T): List<ConfigEntry> {
        val clazz: Class<*> = config.javaClass
        // getFields returns only public fields, including inherited ones, so non-public settings
        // are never listed.
        val fields = clazz.getFields()
        val entries: MutableList<ConfigEntry> = ArrayList()

        for (field in fields) {
            val viewField = field.getAnnotation(ViewField::class.java)
            val resourceField = field.getAnnotation(ResourceField::class.java)
            if (viewField != null) {
                try {
                    val fieldValue = field.get(config)
                    // Example: a resId of 0 falls back to viewField.value, while any nonzero resId
                    // is looked up with context.getString.
                    var description = if (viewField.resId != 0) context.getString(
                        viewField.resId
                    ) else viewField.value


                    val strDefaultValue =
                        if (resourceField == null) null else if (resourceField.resId != 0) context.getString(
                            resourceField.resId
                        ) else resourceField.value

                    // Annotated fields whose value is null or not a Boolean produce no entry.
                    if (fieldValue is Boolean) {
                        val entry = ConfigEntry()
                        entry.fieldName = field.getName()

                        entry.key = strDefaultValue

                        entry.value = field.get(config)

                        entry.name = description
                        val annotation = field.getAnnotation<FieldResource?>(
                            FieldResource::class.java
                        )
                        if (annotation != null) {
                            entry.description = if (annotation.resId != 0) context.getString(
                                annotation.resId
                            ) else annotation.value
                        }
                        entries.add(entry)
                    }
                } catch (e: IllegalAccessException) {
                    // An inaccessible field is only printed and skipped, and the loop goes on with
                    // the remaining fields.
                    e.printStackTrace()
                }
            }
        }
        return entries
    }

    fun saveAnnotated(context: Context, config: Any) {
        // 获取类上的 @ConfigName 注解
        val annotation = config.javaClass.getAnnotation<ConfigName?>(
            ConfigName::class.java
        )
        // Objects whose class has no ConfigName annotation are not saved.
        if (annotation != null) {
            // 保存对象到文件
            saveToFile(context, annotation.value, config)
        }
    }

    fun saveToFile(context: Context, fileName: String, config: Any) {
        TaskRunner.singleTask { tr ->
            try {
                // MODE_PRIVATE replaces any existing file of that name. The runtime class is
                // passed to Gson, so subclass fields are written too. Both use blocks close the
                // writer and the stream even when writing fails.
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
                    JsonWriter(OutputStreamWriter(outputStream)).use { writer ->
                        GsonHolder.getGson()
                            .toJson(config, config.javaClass, writer)
                    }
                }
            } catch (e: IOException) {
                // saveToFile has no return value or callback, so an IOException here is only
                // printed and the caller is never told.
                e.printStackTrace()
            }
        }.start()
    }
}
