/*
 * Builds and checks expiry stamps written as text in a yyyy-MM-dd HH;mm;ss pattern:
 * formatFutureDate makes one five days ahead, and isValidUntil tells whether one has been reached.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper
{
  private static DateHelper instance;
  
  private DateHelper() {}
  
  // Formatted date five days from now; the arguments are not used.
  public static String formatFutureDate(int paramInt1, int paramInt2)
  {
    // Semicolons replace colons in the time part; isValidUntil converts colons to match before
    // parsing.
    String str = "yyyy-MM-dd HH;mm;ss";
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(str);
    Calendar localCalendar = Calendar.getInstance();
    // Field 6 is Calendar.DAY_OF_YEAR, so this adds five days and rolls into the next month or
    // year as needed.
    localCalendar.add(6, 5);
    Date localDate = localCalendar.getTime();
    return localSimpleDateFormat.format(localDate);
  }
  
  public static DateHelper getInstance()
  {
    if (instance == null) {
      instance = new DateHelper();
    }
    return instance;
  }
  
  /**
   * Returns true for an empty string, for text that does not parse, and for a time less than one
   * whole second ahead; only a later time returns false.
   */
  public static boolean isValidUntil(String paramString)
  {
    String str1 = "";
    boolean bool1 = paramString.equals(str1);
    boolean bool2 = true;
    long l = 0L;
    if (!bool1)
    {
      str1 = ":";
      String str2 = ";";
      paramString = paramString.replace(str1, str2);
      str1 = "yyyy-MM-dd HH;mm;ss";
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(str1);
      Calendar localCalendar = Calendar.getInstance();
      try
      {
        Date localDate2 = localSimpleDateFormat.parse(paramString);
        Date localDate1 = localDate2;
        // Seconds until the stamp, truncated toward zero: a stamp 800 ms ahead gives 0 and so
        // counts as reached.
        l = (localDate1.getTime() - localCalendar.getTimeInMillis()) / 1000;
      }
      catch (ParseException localParseException)
      {
      }
      bool2 = l > 0 ? false : true;
    }
    return bool2;
  }
}
