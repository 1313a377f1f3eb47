/*
 * Keeps ViewIds in step with R.id: each public static int field must equal the R.id field of the
 * same name.
 */
package com.almefen.easy.khmer.keyboard

import com.almefen.easy.cambodia.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ViewIdsTest {
    @Test
    fun everyLayoutIdKeepsItsViewIdsValue() {
        for (field in ViewIds::class.java.fields) {
            assertEquals(field.name, field.getInt(null), R.id::class.java.getField(field.name).getInt(null))
        }
    }
}
