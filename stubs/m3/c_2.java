/* Stand-in for the chart library class that ScoreCardActivity calls as m3.c_2: the listener of a selected value; it asks for nothing. */
package m3;

public interface c_2 {
}
