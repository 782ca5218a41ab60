/*
 * Looks up fixed per-model parameters by model string, with a default for any unlisted model;
 * switching on a null model throws NullPointerException.
 */
package app.uav.device.state;

public final class ModelParams {
    public static final ModelParams INSTANCE = new ModelParams();

    /**
     * Every branch returns 1, so the width is the same for all models.
     */
    public final double getWidth(String model) {
        switch (model) {
            case "UAV13":
                return 1;
            case "UAV14":
                return 1;
            case "UAV15":
                return 1;
            default:
                return 1;
        }
    }

    /**
     * UAV15 is not listed and gets the default 16000, like any unknown model.
     */
    public final int getCapacity(String model) {
        switch (model) {
            case "UAV14":
                return 35000;
            case "UAV13":
                return 20000;
            default:
                return 16000;
        }
    }

    /**
     * As in getSpacing below, every branch gives the same value: 30 here and 1.5 there.
     */
    public final double getSpeedLimit(String model) {
        switch (model) {
            case "UAV13":
                return 30;
            case "UAV14":
                return 30;
            case "UAV15":
                return 30;
            default:
                return 30;
        }
    }

    public final double getSpacing(String model) {
        switch (model) {
            case "UAV13":
                return 1.5;
            case "UAV14":
                return 1.5;
            case "UAV15":
                return 1.5;
            default:
                return 1.5;
        }
    }

    /**
     * composited picks between two tables: UAV13 gives 10 without it and 8.0 with it, UAV15 gives
     * 7 either way, and an unknown model gives 10 without it and 7.0 with it.
     */
    public final double getRadius(String model, boolean composited) {
        double v;
        if (!composited) {
            switch (model) {
                case "UAV13":
                    v = 10;
                    break;
                case "UAV14":
                    v = 10;
                    break;
                case "UAV15":
                    v = 7;
                    break;
                default:
                    v = 10;
                    break;
            }
        } else {
            switch (model) {
                case "UAV13":
                    v = 8.0;
                    break;
                case "UAV14":
                    v = 8.0;
                    break;
                case "UAV15":
                    v = 7.0;
                    break;
                default:
                    v = 7.0;
                    break;
            }
        }
        return v;
    }
}
