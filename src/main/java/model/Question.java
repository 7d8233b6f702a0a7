package model;

import java.util.ArrayList;

/** A question of the lives quiz, with its answers, the right one's index and their backgrounds. */
public class Question {
    public String question;
    public ArrayList<String> answers;
    public int correctIndex;
    public ArrayList<String> answerBackgrounds;

    public Question(String question, ArrayList<String> answers, int correctIndex,
            ArrayList<String> answerBackgrounds) {
        this.question = question;
        this.answers = answers;
        this.correctIndex = correctIndex;
        this.answerBackgrounds = answerBackgrounds;
    }
}
