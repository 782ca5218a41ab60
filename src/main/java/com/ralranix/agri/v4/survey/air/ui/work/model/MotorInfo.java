/*
 * Holds a motor count and a list of per-motor readings copied from the protocol-layer MotorInfo of
 * the same simple name. setMotorInfo clears the current list and appends one new Motor per
 * incoming motor, copying nine int fields each, so the list is rebuilt in place rather than
 * replaced. ItemValue pairs one Motor with a name string. updateAt changes only through
 * setUpdateAt, because setMotorInfo never touches it.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MotorInfo {

    /**
     * num is copied from the source and is not checked against the number of motors actually
     * added.
     */
    private int num;
    private long updateAt;
    /**
     * Starts as a mutable ArrayList, and setMotors can swap in any other list.
     */
    private List<Motor> motors = new ArrayList<>();

    /**
     * Starts with a blank Motor and an empty name, and both setters reject null, so neither getter
     * returns null.
     */
    public static final class ItemValue {

        private Motor motor = new Motor();

        private String name = "";


        public final Motor getMotor() {
            return this.motor;
        }

        public final String getName() {
            return this.name;
        }

        public final void setMotor(Motor motor) {
            Intrinsics.checkNotNullParameter(motor, "<set-?>");
            this.motor = motor;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }
    }

    /**
     * Nine int fields, all zero on construction; setMotorInfo fills every one of them.
     */
    public static final class Motor {
        private int BoardTemp;

        private int Curr;
        private int ID;
        private int MC_Fault;

        private int Mode;
        private int MotorTemp;

        private int Speed;
        private int Status;

        private int Volt;

        public final int getBoardTemp() {
            return this.BoardTemp;
        }

        public final int getCurr() {
            return this.Curr;
        }

        public final int getID() {
            return this.ID;
        }

        public final int getMC_Fault() {
            return this.MC_Fault;
        }

        public final int getMode() {
            return this.Mode;
        }

        public final int getMotorTemp() {
            return this.MotorTemp;
        }

        public final int getSpeed() {
            return this.Speed;
        }

        public final int getStatus() {
            return this.Status;
        }

        public final int getVolt() {
            return this.Volt;
        }

        public final void setBoardTemp(int boardTemp) {
            this.BoardTemp = boardTemp;
        }

        public final void setCurr(int curr) {
            this.Curr = curr;
        }

        public final void setID(int id) {
            this.ID = id;
        }

        public final void setMC_Fault(int mcFault) {
            this.MC_Fault = mcFault;
        }

        public final void setMode(int mode) {
            this.Mode = mode;
        }

        public final void setMotorTemp(int motorTemp) {
            this.MotorTemp = motorTemp;
        }

        public final void setSpeed(int speed) {
            this.Speed = speed;
        }

        public final void setStatus(int status) {
            this.Status = status;
        }

        public final void setVolt(int volt) {
            this.Volt = volt;
        }
    }

    public final List<Motor> getMotors() {
        return this.motors;
    }

    public final int getNum() {
        return this.num;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setMotorInfo(com.ralranix.agri.v4.survey.air.session.protocol.rover.model.MotorInfo motorInfo) {
        // A null source throws here, before num or the list is touched.
        Intrinsics.checkNotNullParameter(motorInfo, "data");
        this.num = motorInfo.getNum();
        // Clearing first ensures no entries from a longer earlier list remain. An empty source
        // leaves the list empty and sets only num.
        getMotors().clear();
        for (com.ralranix.agri.v4.survey.air.session.protocol.rover.model.MotorInfo.Motor motor : motorInfo.getMotors()) {
            // Read through getMotors() on every pass, so the loop targets whatever list setMotors
            // last installed. That list must accept clear() and add(), or the call throws.
            List<Motor> motorList = getMotors();
            // Each reading is copied into a new Motor, so the stored list holds none of the source
            // objects.
            Motor newMotor = new Motor();
            newMotor.setID(motor.getID());
            newMotor.setMode(motor.getMode());
            newMotor.setStatus(motor.getStatus());
            newMotor.setVolt(motor.getVolt());
            newMotor.setCurr(motor.getCurr());
            newMotor.setSpeed(motor.getSpeed());
            newMotor.setMotorTemp(motor.getMotorTemp());
            newMotor.setBoardTemp(motor.getBoardTemp());
            newMotor.setMC_Fault(motor.getMC_Fault());
            Unit unit = Unit.INSTANCE;
            motorList.add(newMotor);
        }
    }

    /**
     * Replaces the list reference without copying, so the caller's list then receives later
     * clear() and add() calls from setMotorInfo.
     */
    public final void setMotors(List<Motor> motors) {
        Intrinsics.checkNotNullParameter(motors, "<set-?>");
        this.motors = motors;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    /**
     * Nothing else in this class updates updateAt, so callers must set it themselves when they
     * refresh the data.
     */
    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}
