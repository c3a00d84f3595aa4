/*
 * Formats a Date as day-only text in the yyyy-MM-dd pattern, dropping the time of day.
 */
package org.dalmerex.jtrioo.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiteralHelper {
        
    public static String getStringLiteral(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }
    
}
