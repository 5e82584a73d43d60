package com.telrorix.testdex;

/**
 * Touch button with a centred text label that is recoloured while pressed. By default, setting the
 * text widens the button to the label width plus labelPadding, then centres the label and adds the
 * offsets. After setLabelWidth the width stays fixed.
 */
public final class LabelButton extends TouchButton {
    public boolean autoResize;
    public int horizontalOffset;
    public int labelPadding;
    protected TextButton label;
    public float tintBlue;
    public float tintGreen;
    public float tintRed;
    public int verticalOffset;

    public LabelButton(float y, Grid grid, Font font) {
        super(0.0f, y, grid);
        // These defaults must be set before the label is created, because the tint fields are read
        // right after to colour it.
        this.labelPadding = 60;
        this.verticalOffset = 4;
        this.horizontalOffset = 0;
        this.tintRed = 1.0f;
        this.tintGreen = 1.0f;
        this.tintBlue = 1.0f;
        this.autoResize = true;
        this.label = new TextButton(0.0f, 0.0f, font, "", 20);
        Actor actor = this.label;
        float f = this.tintBlue;
        actor.red = this.tintRed;
        actor.green = this.tintGreen;
        actor.blue = f;
        addActor(this.label);
    }

    public final void setLabelText(String text) {
        this.label.setText(text);
        if (this.autoResize) {
            this.width = this.label.width + ((float) this.labelPadding);
            updateBounds();
        }
        Actor actor = this.label;
        // Example with the defaults: a label 100 wide and 20 high on a button 40 high gives a
        // width of 160, x = 0 + 80 - 50 = 30 and y = 4 + 20 - 10 = 14.
        float w = (this.width / 2.0f) - (this.label.width / 2.0f);
        float h = (this.height / 2.0f) - (this.label.height / 2.0f);
        actor.x = ((float) this.horizontalOffset) + w;
        actor.y = ((float) this.verticalOffset) + h;
        // The tint is applied again, which undoes any highlight left over from a press.
        actor = this.label;
        float f = this.tintBlue;
        actor.red = this.tintRed;
        actor.green = this.tintGreen;
        actor.blue = f;
    }

    @Override
    public final boolean onTouch(GameEvent ev, float x, float y) {
        // Colours change only when the base button accepts the touch. Type 0 sets a fixed
        // highlight colour and type 1 restores the tint fields.
        if (super.onTouch(ev, x, y)) {
            switch (ev.getType()) {
                case 0:
                    Actor actor = this.label;
                    actor.red = 0.49803922f;
                    actor.green = 0.7607843f;
                    actor.blue = 0.34901962f;
                    break;
                case 1:
                    Actor actor2 = this.label;
                    float f = this.tintBlue;
                    actor2.red = this.tintRed;
                    actor2.green = this.tintGreen;
                    actor2.blue = f;
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Fixes the width, so later text changes no longer resize the button.
     */
    public final void setLabelWidth(int width) {
        // The label is not recentred here; it moves to the new centre on the next setLabelText.
        this.autoResize = false;
        this.width = width;
        updateBounds();
    }
}
