/*
 * Keeps undo and redo history for editing a land's boundary points and a list of division pots,
 * working on the live SurveyLand and LinkedList passed in rather than on copies. Each change is
 * recorded by pushing a JSON deep copy of the whole current state onto a stack of at most 50
 * entries. Undo and redo first snapshot the present state onto the opposite stack, then pop a
 * snapshot and copy its contents back into the live bounds and pot list. The state at construction
 * is kept apart so restoreInitial can return to it and empty both stacks; reset shows the expected
 * order of pushUndo before mutating.
 */
package app.survey.land.edit;

import com.google.gson.reflect.TypeToken;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.support.geo.LatLng;

import app.core.GsonHolder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;


public final class DivisionHistory {
    public final SurveyLand surveyLand;
    /**
     * Live pot list shared with the caller; applyAction and restoreInitial refill it in place, so
     * every holder of this reference sees the change.
     */
    public final LinkedList<DivisionPot> list;
    public final List<DivisionAction> redoStack;
    public final List<DivisionAction> undoStack;
    /**
     * Deep copy of the state at construction; restoreInitial copies it again on each use, so it
     * never becomes shared with the live lists.
     */
    public DivisionAction initialAction;

    public DivisionHistory(SurveyLand surveyLand, LinkedList<DivisionPot> list) {
        this.surveyLand = surveyLand;
        this.list = list;
        this.undoStack = new ArrayList<>();
        this.redoStack = new ArrayList<>();
        this.initialAction = deepCopy(new DivisionAction(surveyLand, list));
    }

    // Round-trips through JSON so the snapshot no longer shares objects with the live state
    public final DivisionAction deepCopy(DivisionAction divisionAction) {
        String json = GsonHolder.INSTANCE.getGson().toJson(divisionAction);
        Object fromJson = GsonHolder.INSTANCE.getGson().fromJson(json, new TypeToken<DivisionAction>() {
        }.getType());
        return (DivisionAction) fromJson;
    }

    public final boolean canRedo() {
        return !this.redoStack.isEmpty();
    }

    public final boolean canUndo() {
        return !this.undoStack.isEmpty();
    }

    public final boolean hasChangedBounds() {
        // True only when the live boundary holds more points than at construction. Example: 4
        // initial points and 6 now gives true; 4 moved points gives false.
        return this.surveyLand.getBounds().size() > this.initialAction.getSurveyLand().getBounds().size();
    }

    public final boolean hasMultiplePots() {
        return this.list.size() > 1;
    }

    public final boolean hasPots() {
        return !this.list.isEmpty();
    }

    public final void pushRedo() {
        // At most 50 snapshots are kept; the oldest is dropped first
        if (this.redoStack.size() == 50) {
            this.redoStack.remove(0);
        }
        // The snapshot is taken now, so later edits to the live lists do not alter it.
        this.redoStack.add(deepCopy(new DivisionAction(this.surveyLand, this.list)));
    }

    public final void pushUndo() {
        // At most 50 snapshots are kept; the oldest is dropped first
        if (this.undoStack.size() == 50) {
            this.undoStack.remove(0);
        }
        this.undoStack.add(deepCopy(new DivisionAction(this.surveyLand, this.list)));
    }

    public final void redo() {
        // Saving the present state first lets the matching undo return here. Callers check canRedo
        // first: on an empty redo stack last() throws NoSuchElementException after the undo
        // snapshot has already been pushed.
        pushUndo();
        DivisionAction last = CollectionsKt.last(this.redoStack);
        List<DivisionAction> stack = this.redoStack;
        // Pops by index; removing by object would use DivisionAction.equals and could drop an
        // equal, older snapshot instead.
        stack.remove(CollectionsKt.getLastIndex(stack));
        applyAction(last);
    }

    public final void reset() {
        pushUndo();
        // Only pots are cleared and the boundary stays; the snapshot pushed above lets undo bring
        // the pots back.
        this.list.clear();
    }

    public final void restoreInitial() {
        this.redoStack.clear();
        this.undoStack.clear();
        DivisionAction initial = deepCopy(this.initialAction);
        this.surveyLand.getBounds().clear();
        this.surveyLand.getBounds().addAll(initial.getSurveyLand().getBounds());
        this.list.clear();
        this.list.addAll(initial.getList());
    }

    public final void undo() {
        // Mirror of redo: the current state goes to the redo stack, then the newest undo snapshot
        // is applied, so canUndo must be checked first.
        pushRedo();
        DivisionAction last = CollectionsKt.last(this.undoStack);
        List<DivisionAction> stack = this.undoStack;
        stack.remove(CollectionsKt.getLastIndex(stack));
        applyAction(last);
    }

    public final void applyAction(DivisionAction divisionAction) {
        // Contents are copied into the existing collections instead of swapping references,
        // because surveyLand and list are final and shared with the caller.
        this.surveyLand.getBounds().clear();
        this.surveyLand.getBounds().addAll(divisionAction.getSurveyLand().getBounds());
        this.list.clear();
        this.list.addAll(divisionAction.getList());
    }

    /**
     * Pairs a SurveyLand with the pot list so deepCopy can serialize both as one snapshot;
     * equality compares both fields.
     */
    public static final class DivisionAction {
        public final LinkedList<DivisionPot> list;
        public final SurveyLand surveyLand;

        public DivisionAction(SurveyLand surveyLand, LinkedList<DivisionPot> list) {
            this.surveyLand = surveyLand;
            this.list = list;
        }

        public final LinkedList<DivisionPot> getList() {
            return this.list;
        }

        public final SurveyLand getSurveyLand() {
            return this.surveyLand;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DivisionAction)) {
                return false;
            }
            DivisionAction divisionAction = (DivisionAction) obj;
            if (!Objects.equals(this.surveyLand, divisionAction.surveyLand) || !Objects.equals(this.list, divisionAction.list)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.surveyLand.hashCode() * 31) + this.list.hashCode();
        }

        @Override
        public String toString() {
            return "DivisionAction(surveyLand=" + this.surveyLand + ", list=" + this.list + ')';
        }
    }

    /**
     * A map position with an integer type; equality and hashCode use both the position and the
     * type.
     */
    public static final class DivisionPot {
        public LatLng latLng;
        public final int type;

        public DivisionPot(LatLng latLng, int type) {
            this.latLng = latLng;
            this.type = type;
        }

        public final LatLng getLatLng() {
            return this.latLng;
        }

        /**
         * latLng takes part in hashCode, so a pot held in a hash-based collection must be taken
         * out before its position changes.
         */
        public final void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DivisionPot)) {
                return false;
            }
            DivisionPot divisionPot = (DivisionPot) obj;
            if (!Objects.equals(this.latLng, divisionPot.latLng) || this.type != divisionPot.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.latLng.hashCode() * 31) + this.type;
        }

        @Override
        public String toString() {
            return "DivisionPot(latLng=" + this.latLng + ", type=" + this.type + ')';
        }
    }
}
