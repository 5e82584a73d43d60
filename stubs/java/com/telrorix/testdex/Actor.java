// Stand-in for the 2D engine the game tables draw with (not the engine itself): an entity with
// position, size, colour, scale, rotation, visibility, children and z-order, drawn with a Canvas.
package com.telrorix.testdex;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

public class Actor {
    private static final Comparator<Actor> BY_Z_ORDER = new Comparator<Actor>() {
        @Override
        public int compare(Actor a, Actor b) {
            return Integer.compare(a.zOrder, b.zOrder);
        }
    };

    public float x, y, width, height;
    public float red = 1f, green = 1f, blue = 1f, alpha = 1f;
    public float scaleX = 1f, scaleY = 1f, rotation;
    /** The point scale and rotation turn about; NaN means the centre. */
    public float pivotX = Float.NaN, pivotY = Float.NaN;
    public boolean visible = true;
    public int zOrder;
    public Actor parent;
    public final CopyOnWriteArrayList<Actor> children = new CopyOnWriteArrayList<Actor>();
    /** Update hooks run on every engine update while this actor is in the shown scene. */
    public ListenerList listeners;
    /** A caller's own mark on the actor. */
    private int tag;
    /**
     * Flags the callers set after moving, sizing or transforming an actor. The stand-in draws every frame from
     * the fields above, so nothing needs to read them.
     */
    public boolean dirty, changed, positionDirty, positionChanged, boundsDirty, boundsChanged, transformChanged,
            transformDirty, inverseTransformDirty, imageChanged, layoutDirty;

    public Actor() {
    }

    public Actor(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Called after width or height were written; sprites keep drawing at the new size. */
    /** Puts the pivot at the centre of the current size. */
    public void centerOrigin() {
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    public void updateBounds() {
    }

    public void addActor(Actor child) {
        if (child.parent != null) {
            child.parent.removeActor(child);
        }
        child.parent = this;
        children.add(child);
    }

    public boolean removeActor(Actor child) {
        if (children.remove(child)) {
            child.parent = null;
            return true;
        }
        return false;
    }

    /** Runs the update hooks, then the children's updates. */
    public void update(float seconds) {
        if (listeners != null) {
            listeners.onUpdate(seconds);
        }
        for (Actor child : children) {
            child.update(seconds);
        }
    }

    public final void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.concat(localMatrix());
        onDraw(canvas);
        Actor[] ordered = children.toArray(new Actor[0]);
        Arrays.sort(ordered, BY_Z_ORDER);
        for (Actor child : ordered) {
            child.draw(canvas);
        }
        canvas.restore();
    }

    /** Draws this actor alone in its own coordinates (0,0 to width,height). */
    protected void onDraw(Canvas canvas) {
    }

    /** A touch on a registered touch area, in the actor's own coordinates. */
    public boolean onTouch(GameEvent event, float x, float y) {
        return false;
    }

    /** Position, then rotation and scale about the centre. */
    final Matrix localMatrix() {
        float centreX = Float.isNaN(pivotX) ? width / 2f : pivotX;
        float centreY = Float.isNaN(pivotY) ? height / 2f : pivotY;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY, centreX, centreY);
        matrix.postRotate(rotation, centreX, centreY);
        matrix.postTranslate(x, y);
        return matrix;
    }

    final Matrix sceneMatrix() {
        Matrix matrix = localMatrix();
        for (Actor a = parent; a != null; a = a.parent) {
            matrix.postConcat(a.localMatrix());
        }
        return matrix;
    }

    /** This actor's own coordinates to the scene's, for points given in pairs (RectHitTest). */
    public final Transform getSceneTransform() {
        return new Transform(sceneMatrix());
    }

    public static final class Transform {
        private final Matrix matrix;

        Transform(Matrix matrix) {
            this.matrix = matrix;
        }

        /** Maps the x, y pairs in place. */
        public void transform(float[] points) {
            matrix.mapPoints(points);
        }
    }

    /** Scene coordinates to this actor's own coordinates. */
    public final float[] toLocal(float sceneX, float sceneY) {
        Matrix inverse = new Matrix();
        sceneMatrix().invert(inverse);
        float[] point = {sceneX, sceneY};
        inverse.mapPoints(point);
        return point;
    }

    public final boolean contains(float sceneX, float sceneY) {
        float[] local = toLocal(sceneX, sceneY);
        return local[0] >= 0 && local[1] >= 0 && local[0] < width && local[1] < height;
    }

    /** Orders the children by z order; drawing follows that order too. */
    public void sortChildren() {
        children.sort(BY_Z_ORDER);
    }

    public float getRotation() {
        return rotation;
    }
}
