/* Stand-in for the ads SDK class that QuizActivity calls as s3.i_2: the load error. */
package s3;

public class i_2 {
}
