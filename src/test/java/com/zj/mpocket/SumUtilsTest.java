package com.zj.mpocket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The payment voice reads the amount of a push in the uppercase form SumUtils writes. */
public class SumUtilsTest {

    @Test
    public void writesAmountsTheWayTheVoiceSplitsThem() {
        assertEquals("壹拾贰元整", SumUtils.convert("12"));
        assertEquals("壹拾贰元伍角", SumUtils.convert("12.50"));
        assertEquals("壹拾元零伍分", SumUtils.convert("10.05"));
        assertEquals("伍分", SumUtils.convert("0.05"));
        assertEquals("零元整", SumUtils.convert("0"));
        assertEquals("壹仟零伍元整", SumUtils.convert("1005"));
        assertEquals("壹佰万零壹元整", SumUtils.convert("1000001"));
        assertEquals("壹仟贰佰叁拾肆万伍仟陆佰柒拾捌元玖角", SumUtils.convert("12345678.9"));
    }
}
