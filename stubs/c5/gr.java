/* Stand-in for the ads SDK class that QuizActivity calls as c5.gr: a configuration flag with its value. */
package c5;

public class gr {
    private final Object value;

    public gr(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
