/*
 * Question-and-answer entry whose text comes from subclasses, with a mutable fold flag that starts
 * false.
 */
package f.n.b.c.c.l.a.model;

public abstract class QuestionItem {
    private boolean fold;

    public abstract String getAnswer();

    public final boolean getFold() {
        return this.fold;
    }

    public abstract String getQuestion();

    public final void setFold(boolean fold) {
        this.fold = fold;
    }
}
