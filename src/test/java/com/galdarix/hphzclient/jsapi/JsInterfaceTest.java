package com.galdarix.hphzclient.jsapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsInterfaceTest {

    @Test
    public void fireResultEscapesDataForASingleQuotedString() {
        assertEquals("javascript:hdk.fireResult(7,'SUCCESS','it\\'s a\\\\b\\nc\\r')",
                JsInterface.jsFireResult(7L, "SUCCESS", "it's a\\b\nc\r"));
        assertEquals("javascript:hdk.fireResult(7,'ERROR')", JsInterface.jsFireResult(7, "ERROR"));
    }
}
