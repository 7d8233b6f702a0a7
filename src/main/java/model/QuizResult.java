/*
 * Holds one quiz outcome and is Parcelable, so it can travel in an Intent or Bundle: writeToParcel
 * writes the five fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/** How one question of the lives quiz went: the answer given, the right one, wrong or skipped. */
public class QuizResult implements Parcelable {
    public String question;
    public String answer;
    public String correctAnswer;
    public boolean wrong;
    public boolean skipped;

    public QuizResult(String question, String answer, String correctAnswer, boolean wrong,
            boolean skipped) {
        this.question = question;
        this.answer = answer;
        this.correctAnswer = correctAnswer;
        this.wrong = wrong;
        this.skipped = skipped;
    }

    protected QuizResult(Parcel in) {
        // Reads must follow the write order exactly: question, answer, correctAnswer, then the two
        // flags, each a byte where any nonzero value reads as true.
        this(in.readString(), in.readString(), in.readString(), in.readByte() != 0,
                in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(correctAnswer);
        dest.writeByte((byte) (wrong ? 1 : 0));
        dest.writeByte((byte) (skipped ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<QuizResult> CREATOR = new Creator<QuizResult>() {
        @Override
        public QuizResult createFromParcel(Parcel in) {
            return new QuizResult(in);
        }

        @Override
        public QuizResult[] newArray(int size) {
            return new QuizResult[size];
        }
    };
}
