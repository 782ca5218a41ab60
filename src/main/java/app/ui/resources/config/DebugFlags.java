/*
 * Groups boolean configuration switches, each a ConfigValue built with a string key and a default
 * of false. The switches live in static fields assigned once by the static initializer. The
 * singleton INSTANCE exposes each one through a getter that returns the same static field, so
 * DebugFlags.x and DebugFlags.INSTANCE.getX() yield the same object. How a ConfigValue reads or
 * stores its setting is left to ConfigValue; this class only fixes the keys and defaults.
 */
package app.ui.resources.config;

import app.basecompat.config.ConfigValue;

public final class DebugFlags {
  /**
   * Created before the static block runs, since static initializers run in textual order. The
   * no-argument constructor touches no fields, so the switches being null at that moment does no
   * harm.
   */
  public static final DebugFlags INSTANCE = new DebugFlags();

  /**
   * Static and not final, so each field is null until class initialisation finishes and could be
   * reassigned later; any getter then returns the new object.
   */
  public static ConfigValue<Boolean> airSurveyDebug;

  public static ConfigValue<Boolean> authDebug;

  public static ConfigValue<Boolean> couponApiDebug;

  public static ConfigValue<Boolean> debugCare;

  public static ConfigValue<Boolean> deviceApiDebug;

  public static ConfigValue<Boolean> deviceTrafficBuyDebug;

  public static ConfigValue<Boolean> deviceUpdateApiDebug;

  public static ConfigValue<Boolean> deviceUpdateDebug;

  public static ConfigValue<Boolean> deviceUpdateIgnoreBattery;

  public static ConfigValue<Boolean> deviceUpdateIgnoreTraffic;

  public static ConfigValue<Boolean> dsmDebug;

  public static ConfigValue<Boolean> educationVersion;

  public static ConfigValue<Boolean> emulator;

  public static ConfigValue<Boolean> operationIgnoreModuleCheck;

  public static ConfigValue<Boolean> operationIgnoreMount;

  public static ConfigValue<Boolean> operationIgnoreSpray;

  public static ConfigValue<Boolean> operationIgnoreTraffic;

  public static ConfigValue<Boolean> operationIgnoreVisionDistance;

  public static ConfigValue<Boolean> pathBuilderApiDebug;

  public static ConfigValue<Boolean> qaTestUpdateChannel;

  public static ConfigValue<Boolean> qaTestUpdateChannel2;

  public static ConfigValue<Boolean> sprayFieldDebug;

  public static ConfigValue<Boolean> teamApiDebug;

  /**
   * Instance getters return the shared static fields rather than per-instance state, so every
   * DebugFlags instance sees the same switches.
   */
  public final ConfigValue<Boolean> getAirSurveyDebug() {
    return airSurveyDebug;
  }

  public final ConfigValue<Boolean> getAuthDebug() {
    return authDebug;
  }

  public final ConfigValue<Boolean> getCouponApiDebug() {
    return couponApiDebug;
  }

  public final ConfigValue<Boolean> getDebugCare() {
    return debugCare;
  }

  public final ConfigValue<Boolean> getDeviceApiDebug() {
    return deviceApiDebug;
  }

  public final ConfigValue<Boolean> getDeviceTrafficBuyDebug() {
    return deviceTrafficBuyDebug;
  }

  public final ConfigValue<Boolean> getDeviceUpdateApiDebug() {
    return deviceUpdateApiDebug;
  }

  public final ConfigValue<Boolean> getDeviceUpdateDebug() {
    return deviceUpdateDebug;
  }

  public final ConfigValue<Boolean> getDeviceUpdateIgnoreBattery() {
    return deviceUpdateIgnoreBattery;
  }

  public final ConfigValue<Boolean> getDeviceUpdateIgnoreTraffic() {
    return deviceUpdateIgnoreTraffic;
  }

  public final ConfigValue<Boolean> getDsmDebug() {
    return dsmDebug;
  }

  public final ConfigValue<Boolean> getEducationVersion() {
    return educationVersion;
  }

  public final ConfigValue<Boolean> getEmulator() {
    return emulator;
  }

  public final ConfigValue<Boolean> getOperationIgnoreModuleCheck() {
    return operationIgnoreModuleCheck;
  }

  public final ConfigValue<Boolean> getOperationIgnoreMount() {
    return operationIgnoreMount;
  }

  public final ConfigValue<Boolean> getOperationIgnoreSpray() {
    return operationIgnoreSpray;
  }

  public final ConfigValue<Boolean> getOperationIgnoreTraffic() {
    return operationIgnoreTraffic;
  }

  public final ConfigValue<Boolean> getOperationIgnoreVisionDistance() {
    return operationIgnoreVisionDistance;
  }

  public final ConfigValue<Boolean> getPathBuilderApiDebug() {
    return pathBuilderApiDebug;
  }

  public final ConfigValue<Boolean> getQaTestUpdateChannel() {
    return qaTestUpdateChannel;
  }

  public final ConfigValue<Boolean> getQaTestUpdateChannel2() {
    return qaTestUpdateChannel2;
  }

  public final ConfigValue<Boolean> getSprayFieldDebug() {
    return sprayFieldDebug;
  }

  public final ConfigValue<Boolean> getTeamApiDebug() {
    return teamApiDebug;
  }

  static  {
    // One Boolean.FALSE reference is shared as the default, so all twenty-three switches are
    // created with false as their default.
    Boolean defaultValue = Boolean.FALSE;
    deviceApiDebug = new ConfigValue<Boolean>("deviceApiDebug", defaultValue);
    deviceUpdateApiDebug = new ConfigValue<Boolean>("deviceUpdateApiDebug", defaultValue);
    deviceUpdateDebug = new ConfigValue<Boolean>("deviceUpdateDebug", defaultValue);
    deviceUpdateIgnoreBattery = new ConfigValue<Boolean>("deviceUpdateIgnoreBattery", defaultValue);
    deviceUpdateIgnoreTraffic = new ConfigValue<Boolean>("deviceUpdateIgnoreTraffic", defaultValue);
    operationIgnoreSpray = new ConfigValue<Boolean>("operationIgnoreSpray", defaultValue);
    operationIgnoreModuleCheck = new ConfigValue<Boolean>("operationIgnoreModuleCheck", defaultValue);
    operationIgnoreTraffic = new ConfigValue<Boolean>("operationIgnoreTraffic", defaultValue);
    operationIgnoreMount = new ConfigValue<Boolean>("operationIgnoreMount", defaultValue);
    airSurveyDebug = new ConfigValue<Boolean>("airSurveyDebug", defaultValue);
    emulator = new ConfigValue<Boolean>("emulator", defaultValue);
    educationVersion = new ConfigValue<Boolean>("educationVersion", defaultValue);
    deviceTrafficBuyDebug = new ConfigValue<Boolean>("deviceTrafficBuyDebug", defaultValue);
    couponApiDebug = new ConfigValue<Boolean>("couponApiDebug", defaultValue);
    pathBuilderApiDebug = new ConfigValue<Boolean>("pathBuilderApiDebug", defaultValue);
    sprayFieldDebug = new ConfigValue<Boolean>("sprayFieldDebug", defaultValue);
    operationIgnoreVisionDistance = new ConfigValue<Boolean>("operationIgnoreVisionDistance", defaultValue);
    // The key string differs from the field name here and on the next two lines.
    // QATestUpdateChannel, QATestUpdateChannel2 and TeamApiDebug begin with capitals, so anything
    // matching on the key sees these spellings, not the field names.
    qaTestUpdateChannel = new ConfigValue<Boolean>("QATestUpdateChannel", defaultValue);
    qaTestUpdateChannel2 = new ConfigValue<Boolean>("QATestUpdateChannel2", defaultValue);
    teamApiDebug = new ConfigValue<Boolean>("TeamApiDebug", defaultValue);
    authDebug = new ConfigValue<Boolean>("authDebug", defaultValue);
    debugCare = new ConfigValue<Boolean>("debugCare", defaultValue);
    // The assignment order here differs from the declaration order, which has no effect because no
    // switch is built from another.
    dsmDebug = new ConfigValue<Boolean>("dsmDebug", defaultValue);
  }
}
