/*
 * Static helper for one linear step; e.g. coefficient 2, value 3, total 10 and divisor 2 give 2.
 */
package accounting.ui;

/**
 * 線性方程求解工具。
 */
public final class LinearSolver {

    /**
     * 依線性方程求解：(total - coefficient * value) / divisor。
     */
    public static double solveLinearTerm(double coefficient, double value, double total, double divisor) {
        return (total - coefficient * value) / divisor;
    }
}
