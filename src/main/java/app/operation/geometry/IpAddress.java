/*
 * Holds an IPv4-style address as four int parts and converts between dotted strings, the parts and
 * a packed long. parse accepts four-part strings, or three-part strings whose last part may fill
 * two bytes. packAddress and longToIp convert between the parts and the 32-bit value. No part is
 * range-checked, and parse turns bad input into zeros instead of throwing.
 */
package app.operation.geometry;

public class IpAddress {

    public int first = 0;
    public int second = 0;
    public int third = 0;
    public int fourth = 0;

    public IpAddress(int first, int second, int third) {
        this.first = first;
        this.second = second;

        // a value of 256 or more is split into its high byte (third) and low byte (fourth)
        if (third >= 256) {
            this.third = third / 256;
            this.fourth = third % 256;
        } else {
            this.fourth = third;
        }
    }

    public IpAddress(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Dotted form, read as parse reads it. */
    public IpAddress(String address) {
        this(parse(address).first, parse(address).second, parse(address).third, parse(address).fourth);
    }

    public static IpAddress parse(String address) {
        try {
            // A null address fails inside the try and falls through to 0.0.0.0. Strings with any
            // part count other than three or four, such as "1.2", also give 0.0.0.0.
            String [] addressParts = address.split("\\.");
            if (4 == addressParts.length) {
                int a0 = 0;
                int a1 = 0;
                int a2 = 0;
                int a3 = 0;
                try {
                    a0 = Integer.parseInt(addressParts[0]);
                } catch (NumberFormatException e) {
                }

                try {
                    a1 = Integer.parseInt(addressParts[1]);
                } catch (NumberFormatException e) {
                }

                try {
                    a2 = Integer.parseInt(addressParts[2]);
                } catch (NumberFormatException e) {
                }

                try {
                    a3 = Integer.parseInt(addressParts[3]);
                } catch (NumberFormatException e) {
                }

                return new IpAddress(a0, a1, a2, a3);
            } else if (3 == addressParts.length) {
                int a0 = 0;
                int a1 = 0;
                int a2 = 0;
                try {
                    a0 = Integer.parseInt(addressParts[0]);
                } catch (NumberFormatException e) {
                }

                try {
                    a1 = Integer.parseInt(addressParts[1]);
                } catch (NumberFormatException e) {
                }

                try {
                    a2 = Integer.parseInt(addressParts[2]);
                } catch (NumberFormatException e) {
                    a2 = 0;
                }

                return new IpAddress(a0, a1, a2);
            }
        } catch (Exception e) {

        }

        return new IpAddress(0, 0, 0);

    }

    public static String longToIpString(long ip) {
        String strIp = longToIp(ip);
        return strIp;
    }

    public static String longToIp(long ip) {
        StringBuilder sb = new StringBuilder();

        //直接右移24位
        sb.append(( ip >> 24 ) & 0xFF).append(".");
        //将高8位置0，然后右移16位
        sb.append(( ip >> 16 ) & 0xFF).append(".");
        //将高16位置0，然后右移8位
        sb.append(( ip >> 8 ) & 0xFF).append(".");
        //将高24位置0
        sb.append(ip & 0xFF).toString();

        return sb.toString();
    }
    public int getFourth() {
        return this.fourth;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public long toLong() {
        return packAddress(this.first, this.second, this.third, this.fourth);
    }

    public static long packAddress(int part0, int part1, int part2, int part3) {
        return ( (long) part0 << 24 ) + ( (long) part1 << 16 ) + ( (long) part2 << 8 ) + part3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ( !( obj instanceof IpAddress ) ) return false;

        IpAddress address = (IpAddress)obj;

        // Two addresses are equal only when all four parts match.
        if (getFirst() != address.getFirst()) return false;
        if (getSecond() != address.getSecond()) return false;
        if (this.third != address.third) return false;
        if (getFourth() != address.getFourth()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getFirst();
        result = 31 * result + getSecond();

        result = 31 * result + getFourth();
        return result;
    }

    @Override
    public String toString() {
        // Prints four parts, first.second.third.fourth.
        StringBuilder sb = new StringBuilder();
        sb.append(this.first).append('.');
        sb.append(this.second).append('.');
        sb.append(this.third).append('.');
        sb.append(this.fourth);
        return sb.toString();
    }
}
