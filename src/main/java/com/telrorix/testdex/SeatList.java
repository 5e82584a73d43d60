/*
 * Thread-safe list of seat sprites that also holds the stage they are drawn on. It copies its
 * settings onto each seat in configureSeat: size, movability, tap toggling, touch listener, drag
 * offsets and scale. The setters push new values to seats already in the list. A seat joins the
 * stage as an actor only once a stage is set, and as an event listener only while eventsEnabled is
 * true. The list also receives each seat's toggle callback through onSelected.
 */
package com.telrorix.testdex;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SeatList extends CopyOnWriteArrayList<ToggleSprite> implements ToggleListener {
    
	public float centerX;
    
	public float centerY;
    public boolean enabled;
    public boolean eventsEnabled;
    public float dragOffsetX;
    public float dragOffsetY;
   
   
    /**
     * When false, selecting one seat untoggles every other seat in onSelected; when true, several
     * seats may stay toggled.
     */
    public boolean exclusive;
    
	public int seatCount = 0;
    
	/**
	 * The default seat size of 75 by 105 is applied in configureSeat and used by addSeat to centre
	 * new seats.
	 */
	public int itemWidth = 75;
    
	public int itemHeight = 105;
   
	/**
	 * Null until setListener; configureSeat attaches seats to the stage only when it is set.
	 */
	public Stage seatListener = null;
    public boolean toggleOnTap;

    public boolean movable;
    public float scale = 0.0f;
    public TouchListener seatBackground;
   
    public boolean visible;

    public SeatList() {
        enabled = false;
        eventsEnabled = false;
        visible = false;
        movable = false;
        toggleOnTap = false;
        exclusive = false;
    }

    public void layoutChildren() {
    }

    public void addSeat(byte row, byte column) {
        // Integer halves centre the seat on centerX/centerY; centerX 400 with width 75 gives 400 -
        // 37 = 363.
        ToggleSprite seat = new ToggleSprite(row, column, this.centerX - this.itemWidth / 2, this.centerY - this.itemHeight / 2);
        configureSeat(seat);
        add(seat);
        
    }

    public final boolean removeSeat(byte row, byte column) {
        ToggleSprite seat = findSeat((int) row, (int) column);
        // Returns false without touching the stage when no seat has that row and column.
        if (seat == null) {
            return false;
        }
        // Blocks until the stage has dropped the seat, then removes it from the list.
        GameUtils.runAndWait(this.seatListener, new RemoveSeatTask(this, seat));
        remove(seat);
        return true;
    }

    public void setListener(Stage pair) {
        this.seatListener = pair;
        // The stage is stored at once, while ListenerNotifier is queued on the engine's poster to
        // run later.
        GameEngine.engine.poster.postRunnable(new ListenerNotifier(this));
    }

    /**
     * Removes each seat in the list from the stage's listeners; this needs the stage to be set.
     */
    public final void notifySeatsAdded() {
        Iterator it = iterator();
        while (it.hasNext()) {
            this.seatListener.removeListener((Stage.CardTableEvent) it.next());
        }
    }

    /**
     * Every seat is re-registered as a listener, whatever eventsEnabled holds.
     */
    public final void rebuildEvents() {
        notifySeatsAdded();
        for (int i = 0; i < size(); i++) {
            this.seatListener.addListener((Stage.CardTableEvent) get(i));
        }
    }

    public final void configureSeat(ToggleSprite s) {
        float posY = (float) this.itemHeight;
        s.width = (float) this.itemWidth;
        s.height = posY;
        s.updateBounds();
        s.movable = this.movable;
        // The seat's draggable flag takes this list's visible field.
        s.draggable = this.visible;
        s.toggleOnTap = this.toggleOnTap;
        s.touchListener = this.seatBackground;
        s.toggleListener = this;
        s.dragOffsetX = this.dragOffsetX;
        s.dragOffsetY = this.dragOffsetY;
        s.applyScale(this.scale);
        // The seat-has-no-parent check keeps an already attached seat from being added twice. A
        // listener is added only in this branch, so reconfiguring an attached seat never registers
        // it again.
        if (this.seatListener != null && s.parent == null) {
            this.seatListener.addActor(s);
            if (this.eventsEnabled) {
                this.seatListener.addListener((Stage.CardTableEvent) s);
            }
        }
    }

    /**
     * Returns the first seat matching both row and column, or null.
     */
    public final ToggleSprite findSeat(int row, int column) {
        Iterator it = iterator();
        while (it.hasNext()) {
            ToggleSprite mySprite = (ToggleSprite) it.next();
            if (mySprite.row == row && mySprite.column == column) {
                return mySprite;
            }
        }
        return null;
    }

    /**
     * Same match as findSeat, but returns the position, or -1 when there is none.
     */
    public final int indexOfSeat(int row, int column) {
        for (int i = 0; i < size(); i++) {
            if (((ToggleSprite) get(i)).row == row && ((ToggleSprite) get(i)).column == column) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The flag is kept even without a stage, but then false is returned and no listeners change.
     * Otherwise all seats are unregistered and, if enabled, registered again.
     */
    public final boolean setEventsEnabled(boolean enabled) {
        this.eventsEnabled = enabled;
        if (this.seatListener == null) {
            return false;
        }
        notifySeatsAdded();
        if (!enabled) {
            return true;
        }
        for (int i = 0; i < size(); i++) {
            this.seatListener.addListener((Stage.CardTableEvent) get(i));
        }
        return true;
    }

    /**
     * Existing seats are updated here; seats added later get the value through configureSeat.
     */
    public final void setMovable(boolean m) {
        this.movable = m;
        Iterator it = iterator();
        while (it.hasNext()) {
            ((ToggleSprite) it.next()).movable = this.movable;
        }
    }

    public final void setToggleOnTap(boolean tg) {
        this.toggleOnTap = tg;
        Iterator it = iterator();
        while (it.hasNext()) {
            ((ToggleSprite) it.next()).toggleOnTap = this.toggleOnTap;
        }
    }

    public final void setTouchListener(TouchListener b) {
    	this.seatBackground = b;
        Iterator it = iterator();
        while (it.hasNext()) {
            ((ToggleSprite) it.next()).touchListener = this.seatBackground;
        }
    }

    /**
     * Sets the drag offsets to 0 across and -10 down on the list and on every seat in it.
     */
    public final void resetPosition() {
        this.dragOffsetY = -10.0f;
        this.dragOffsetX = 0.0f;
        Iterator it = iterator();
        while (it.hasNext()) {
            ToggleSprite sprite = (ToggleSprite) it.next();
            sprite.dragOffsetY = -10.0f;
            sprite.dragOffsetX = 0.0f;
        }
    }

    @Override
    public final boolean onSelected(ToggleSprite s, boolean selected) {
        // Selecting a seat in non-exclusive mode clears all others; deselecting one changes
        // nothing else. The method always returns true.
        if (!this.exclusive && selected) {
            Iterator it = iterator();
            while (it.hasNext()) {
                ToggleSprite seat = (ToggleSprite) it.next();
                if (seat != s) {
                    seat.setToggled(false);
                }
            }
        }
        return true;
    }

    // The card tables call configureSeat under these names before adding the card to the list.
    public final void addItem(ToggleSprite s) {
        configureSeat(s);
    }

    public final void attachSprite(ToggleSprite s) {
        configureSeat(s);
    }

    public final void attach(ToggleSprite s) {
        configureSeat(s);
    }
}
