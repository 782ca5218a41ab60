/*
 * Stores one raw sample of accelerometer, gyroscope and magnetometer axes plus pressure,
 * temperature, humidity, voltage and current as plain integers, timestamped through
 * TimestampedRecord. Every field has a setter, but only gyroY has a getter, so other values are
 * read from the public fields. No conversion or validation happens here.
 */
package app.telemetry.vehicle;

public final class SensorReadings extends TimestampedRecord {

    public int accelX;

    public int accelY;

    public int accelZ;

    public int gyroX;
    public int gyroY;
    public int gyroZ;


    public int magX;
    public int magY;
    public int magZ;

    public int pressure;

    public int temperature;

    public int humidity;

    public int voltage;

    public int current;

    public final void setAccelX(int value) {
        this.accelX = value;
    }

    public final void setAccelY(int value) {
        this.accelY = value;
    }

    public final void setAccelZ(int value) {
        this.accelZ = value;
    }

    public final void setGyroX(int value) {
        this.gyroX = value;
    }

    public final void setGyroY(int value) {
        this.gyroY = value;
    }

    /**
     * The only getter in this class; it returns gyroY exactly as stored.
     */
    public final int getGyroY() {
        return this.gyroY;
    }

    public final void setGyroZ(int value) {
        this.gyroZ = value;
    }

    public final void setMagX(int value) {
        this.magX = value;
    }

    public final void setMagY(int value) {
        this.magY = value;
    }

    public final void setMagZ(int value) {
        this.magZ = value;
    }

    public final void setPressure(int value) {
        this.pressure = value;
    }

    public final void setTemperature(int value) {
        this.temperature = value;
    }

    public final void setHumidity(int value) {
        this.humidity = value;
    }

    public final void setVoltage(int value) {
        this.voltage = value;
    }

    public final void setCurrent(int value) {
        this.current = value;
    }
}
