/*
 * Holds one point of a reading timeline, an hours label and a count, both kept as strings.
 */
package app.account.auth;

import java.io.Serializable;

public class HourCount implements Serializable
{
    public static final long serialVersionUID = -8832267915513843845L;
    public String hours;
    public String count;

    public HourCount(String hours, String count)
    {
        this.hours = hours;
        this.count = count;
    }
}
