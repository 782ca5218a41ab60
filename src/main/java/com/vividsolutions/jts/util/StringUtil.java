/*
 * Static helpers that build repeated-character strings, split on a literal separator, format
 * ordinates to at most one decimal digit and turn a Throwable's stack trace into text, optionally
 * cut to a line limit.
 */
package com.vividsolutions.jts.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * General purpose string utilities.
 */
public class StringUtil
{

  public static final String NEWLINE = System.getProperty("line.separator");

  /**
   * Pattern 0.# keeps at most one fractional digit and drops it when zero: 3.14159 gives 3.1 and
   * 5.0 gives 5.
   */
  private static NumberFormat SIMPLE_ORDINATE_FORMAT = new DecimalFormat("0.#");

  public static String chars(char c, int n)
  {
    // A negative n makes this allocation throw NegativeArraySizeException; zero gives an empty
    // string.
    char ch[] = new char[n];
    for (int i = 0; i < n; i++) {
      ch[i] = c;
    }
    final String s = new String(ch);
    return s;
  }

  public static String getStackTrace(Throwable t)
  {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      t.printStackTrace(new PrintStream(os));
      return os.toString();
  }

  public static String spaces(int n)
  {
    return chars(' ', n);
  }

  /**
   * Splits on the literal separator text, not a regex, cutting the front off s after each match.
   */
  public static String[] split(String str, String separator)
  {
    int separatorlen = separator.length();
    List strings = new ArrayList();
    int begin = 0;
    String s = "" + str;
    int end = s.indexOf(separator);
    while (end > -1) {
      strings.add(s.substring(0, end));
      begin = end + separatorlen;
      s = s.substring(begin);
      end = s.indexOf(separator);
    }
    // Only an empty last piece is dropped: "a,,b," split on "," gives [a, "", b], a leading
    // separator still yields an empty first element, and empty input gives an empty array.
    if (s.length() > 0) strings.add(s);
    String[] strs = new String[strings.size()];
    for (int i = 0; i < strs.length; i++)
      strs[i] = (String) strings.get(i);
    return strs;
  }

  public static String toString(double ordinate){
    return SIMPLE_ORDINATE_FORMAT.format(ordinate);
  }

  /**
   * Generate a stack trace for the provided Throwable but limit to number of lines
   * @param e the exception
   * @param maxLines the number of lines to limit the exception line count
   * @return the truncated stack trace of the specified length
   */
  public static String getStackTrace(Throwable e, int maxLines)
  {
    String truncStack = "";
    StringReader sr = new StringReader(getStackTrace(e));

    LineNumberReader lnr = new LineNumberReader(sr);

    // Stops at maxLines or when the trace runs out; each kept line gets NEWLINE appended, so a
    // non-empty result ends with a separator and maxLines of 0 or less gives "".
    for (int i = 0 ; i < maxLines ; i += 1) {
      try {
        String line = lnr.readLine();
        if (line == null) break;
        truncStack += line +
                      NEWLINE;
      } catch (IOException e1) {
        Assert.shouldNeverReachHere();
      }
    }
    return truncStack;
  }
}
