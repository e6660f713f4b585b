/*
 * When kind is 0 this acts as the typeface function of ParagraphIntrinsics: it casts its untyped
 * arguments to family, weight, style and synthesis and then calls the owner's font family
 * resolver. Results that are not immutable are pushed onto the owner's resolvedTypefaces chain of
 * SnapshotReadRecord, whose isStale later reports whether any of those typefaces has changed since
 * it was read.
 */
package app.text

import font.FontFamily
import font.FontFamilyResolver
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import font.ImmutableTypefaceResult

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

import sqlprogram.QueryProgram
import sqlquery.SupportQuery

/**
 * kind 为 0 时解析字体并返回 Typeface；其他取值时作为 SQLite 游标工厂，先把查询交给 owner 处理再创建游标。
 */
class TypefaceLambda(private val kind: Int, private val owner: Any) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(resolver: Any?, weight: Any?, style: Any?, synthesis: Any?): Any = when (kind) {
        0 -> {
            val t = owner as ParagraphIntrinsics
            val typefaceResult = (t.fontFamilyResolver as FontFamilyResolver).resolve(
                resolver as FontFamily,
                weight as FontWeight,
                (style as FontStyle).value,
                (synthesis as FontSynthesis).value,
            )
            if (typefaceResult is ImmutableTypefaceResult) {
                // Synchronous result, don't need to read the state.
                typefaceResult.value as Typeface
            } else {
                // The new record goes in front of the existing chain, and the method returns the
                // value captured when the record was created, which is the same value isStale
                // compares against.
                val newValue = SnapshotReadRecord(typefaceResult, t.resolvedTypefaces)
                t.resolvedTypefaces = newValue
                newValue.initialValue as Typeface
            }
        }
        else -> {
            val db = resolver as SQLiteDatabase?
            val driver = weight as SQLiteCursorDriver?
            val editTable = style as String?
            val query = synthesis as SQLiteQuery
            (owner as SupportQuery).bindTo(QueryProgram(query))
            SQLiteCursor(driver, editTable, query)
        }
    }
}
