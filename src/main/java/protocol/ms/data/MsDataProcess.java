/*
 * Plain holder of two integer fields, dataType and process, which toString prints.
 */
package protocol.ms.data;

public final class MsDataProcess {
  public int dataType;

  public int process;

  @Override 
  public String toString() {
    return "MsDataProcess(dataType=" + this.dataType + ", process=" + this.process + ')';
  }
}
