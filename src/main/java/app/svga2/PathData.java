/*
 * Parses an SVG-style path string into an Android Path, building it once and copying the cached
 * result on later calls. The constructor turns commas into spaces. writePathTo splits the string
 * into operator letters and the number runs between them, and hands each run to parseSegment
 * together with the operator before it. parseSegment appends one drawing command and keeps the
 * current point and subpath start in fields that relative, horizontal, vertical and close commands
 * read, so runs must be handled in string order.
 */
package app.svga2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Path;

import java.util.StringTokenizer;

import com.opensource.svgaplayer.utils.SVGAPoint;

import kotlin.text.StringsKt;

public final class PathData {
    /**
     * Path text with commas already replaced by spaces.
     */
    public final String pathData;
    /**
     * Null until the first writePathTo builds it. After that, each call copies this path and the
     * string is not parsed again.
     */
    public Path cachedPath;
    /**
     * Together with the three fields below, the pen position and the start of the current subpath;
     * all four are reset to 0 before a parse and updated by parseSegment.
     */
    private float currentX;
    private float currentY;
    private float startX;
    private float startY;

    public final void writePathTo(Path toPath) {
        Intrinsics.checkNotNullParameter(toPath, "toPath");
        Path currentPath = this.cachedPath;
        if (currentPath != null) {
            // set replaces toPath's contents with a copy, so the caller's path does not share the
            // cached object.
            toPath.set(currentPath);
        } else {
            Path newPath = new Path();
            this.currentX = 0.0F;
            this.currentY = 0.0F;
            this.startX = 0.0F;
            this.startY = 0.0F;
            String lastOperator = "";
            // operators are returned as tokens too, so each segment follows its operator
            StringTokenizer tokenizer = new StringTokenizer(this.pathData, "MLHVCSQRAZmlhvcsqraz", true);
            while (tokenizer.hasMoreTokens()) {
                String s = tokenizer.nextToken();
                if (s.length() == 0) {
                    continue;
                }
                // Anything that is not a recognized operator is a run of numbers and uses the most
                // recent operator. Before any operator that is the empty string, which matches no
                // branch in parseSegment, so nothing is drawn.
                if (!PathOperators.getValidOperators().contains(s)) {
                    this.parseSegment(newPath, lastOperator, new StringTokenizer(s, " "));
                    continue;
                }

                lastOperator = s;
                // Z and z carry no numbers, so they are applied at once rather than waiting for a
                // following run.
                if (s.equals("Z") || s.equals("z")) {
                    this.parseSegment(newPath, s, new StringTokenizer("", ""));
                }
            }
            this.cachedPath = newPath;
            toPath.set(this.cachedPath);
        }
    }

    /**
     * Reads up to six numbers from the run into x1 through y3 in order; any beyond the sixth are
     * counted but ignored, so each run yields a single command. Example: with the current point at
     * (10, 20), operator l and run "5 -3" give rLineTo(5, -3) and a current point of (15, 17).
     */
    public final void parseSegment(Path path, String lastOperator, StringTokenizer tokenizer) {
        float x1 = 0.0F;
        float y1 = 0.0F;
        float x2 = 0.0F;
        float y2 = 0.0F;
        float x3 = 0.0F;
        float y3 = 0.0F;
        int index = 0;

        // A token that fails to parse ends the loop, and the values read before it are kept.
        try {
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.length() == 0) {
                    continue;
                }
                if (index == 0) {
                    x1 = Float.parseFloat(token);
                }

                if (index == 1) {
                    y1 = Float.parseFloat(token);
                }

                if (index == 2) {
                    x2 = Float.parseFloat(token);
                }

                if (index == 3) {
                    y2 = Float.parseFloat(token);
                }

                if (index == 4) {
                    x3 = Float.parseFloat(token);
                }

                if (index == 5) {
                    y3 = Float.parseFloat(token);
                }

                ++index;
            }
        } catch (Exception ignored) {
            // values not parsed stay at 0
        }

        // point starts as the current position, and only M and m replace it. Operators with no
        // branch below, such as S, A or R, draw nothing and leave the current point unchanged.
        SVGAPoint point = new SVGAPoint(this.currentX, this.currentY, 0.0F);
        // M and m set both the pen and the subpath start that a later Z or z returns to.
        if (Intrinsics.areEqual(lastOperator, "M")) {
            path.moveTo(x1, y1);
            point = new SVGAPoint(x1, y1, 0.0F);
            this.currentX = this.startX = point.getX();
            this.currentY = this.startY = point.getY();
        } else if (Intrinsics.areEqual(lastOperator, "m")) {
            path.rMoveTo(x1, y1);
            point = new SVGAPoint(point.getX() + x1, point.getY() + y1, 0.0F);
            this.currentX = this.startX = point.getX();
            this.currentY = this.startY = point.getY();
        }

        if (Intrinsics.areEqual(lastOperator, "L")) {
            path.lineTo(x1, y1);
            this.currentX = x1;
            this.currentY = y1;
        } else if (Intrinsics.areEqual(lastOperator, "l")) {
            path.rLineTo(x1, y1);
            this.currentX += x1;
            this.currentY += y1;
        }

        if (Intrinsics.areEqual(lastOperator, "C")) {
            path.cubicTo(x1, y1, x2, y2, x3, y3);
            this.currentX = x3;
            this.currentY = y3;
        } else if (Intrinsics.areEqual(lastOperator, "c")) {
            path.rCubicTo(x1, y1, x2, y2, x3, y3);
            this.currentX += x3;
            this.currentY += y3;
        }

        if (Intrinsics.areEqual(lastOperator, "Q")) {
            path.quadTo(x1, y1, x2, y2);
            this.currentX = x2;
            this.currentY = y2;
        } else if (Intrinsics.areEqual(lastOperator, "q")) {
            path.rQuadTo(x1, y1, x2, y2);
            this.currentX += x2;
            this.currentY += y2;
        }

        // Single-number commands keep their value in x1: H draws to x1 at the current y, and V
        // draws to x1 as the new y.
        if (Intrinsics.areEqual(lastOperator, "H")) {
            path.lineTo(x1, point.getY());
            this.currentX = x1;
        } else if (Intrinsics.areEqual(lastOperator, "h")) {
            path.rLineTo(x1, 0.0F);
            this.currentX += x1;
        }

        if (Intrinsics.areEqual(lastOperator, "V")) {
            path.lineTo(point.getX(), x1);
            this.currentY = x1;
        } else if (Intrinsics.areEqual(lastOperator, "v")) {
            path.rLineTo(0.0F, x1);
            this.currentY += x1;
        }

        // Closing moves the pen back to the subpath start set by the last M or m, so a following
        // relative command measures from there.
        if (Intrinsics.areEqual(lastOperator, "Z")) {
            path.close();
            this.currentX = this.startX;
            this.currentY = this.startY;
        } else if (Intrinsics.areEqual(lastOperator, "z")) {
            path.close();
            this.currentX = this.startX;
            this.currentY = this.startY;
        }
    }

    /**
     * Throws if originValue is null. Commas become spaces so each number run splits on spaces
     * alone; for example, "10,20" becomes "10 20".
     */
    public PathData(String originValue) {
        super();
        Intrinsics.checkNotNullParameter(originValue, "originValue");
        String pathValue;
        if (StringsKt.contains(originValue, ",", false)) {
            pathValue = StringsKt.replace(originValue, ",", " ", false);
        } else {
            pathValue = originValue;
        }

        this.pathData = pathValue;
    }
}
