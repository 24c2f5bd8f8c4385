/*
 * Declares a TypeConverter for List<String> values, with an empty class body.
 */
package com.bellenor.live.biz;

import java.util.List;

import converter.TypeConverter;

public class StringListParserB implements TypeConverter<List<String>>
{
}
