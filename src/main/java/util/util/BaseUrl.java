/*
 * Holds one path string per server operation, covering account, notifications, alarm modes,
 * central modules, homes, sensors, and country and city lookups, as plain properties with no
 * logic. UrlAddress pairs an instance with a ServerAddress. A Jackson mapper such as the one in
 * Config can fill it through the setters. Every field starts as null, so a path absent from the
 * source stays null until it is set.
 */
package util.util;

public class BaseUrl {

    /**
     * The fields are package-private, so code in util.util can read them without the getters.
     * Jackson binds through the public getter and setter pairs, whose names must match the JSON
     * keys; for example, setCreateCentralModule receives the key "createCentralModule".
     */
    String registration;
    String login;
    String logout;
    String notificationListNumber;
    String notificationList;
    String markNotificationsAsView;
    String modeAlarmList;
    String createCentralModule;
    String configureCentralModule;
    String updateCentralModuleConfiguration;
    String listCentralModuleOfUser;
    String listCentralModuleOfHome;
    String updateCentralModule;
    String armCentralModule;
    String homeList;
    String createHome;
    String updateHome;
    String createSensor;
    String sensorList;
    String sensorTypeList;
    String updateSensor;
    String loadCountries;
    String loadCities;

    /**
     * Each getter returns exactly what its setter last stored, null included. No trimming,
     * validation or joining with a server address happens here.
     */
    public String getCreateCentralModule() {
        return createCentralModule;
    }

    public void setCreateCentralModule(String createCentralModule) {
        this.createCentralModule = createCentralModule;
    }

    public String getListCentralModuleOfUser() {
        return listCentralModuleOfUser;
    }

    public void setListCentralModuleOfUser(String listCentralModuleOfUser) {
        this.listCentralModuleOfUser = listCentralModuleOfUser;
    }

    public String getListCentralModuleOfHome() {
        return listCentralModuleOfHome;
    }

    public void setListCentralModuleOfHome(String listCentralModuleOfHome) {
        this.listCentralModuleOfHome = listCentralModuleOfHome;
    }

    public String getUpdateCentralModule() {
        return updateCentralModule;
    }

    public void setUpdateCentralModule(String updateCentralModule) {
        this.updateCentralModule = updateCentralModule;
    }

    public String getArmCentralModule() {
        return armCentralModule;
    }

    public void setArmCentralModule(String armCentralModule) {
        this.armCentralModule = armCentralModule;
    }

    /**
     * The home paths (createHome, updateHome, homeList) are independent properties; setting one
     * never fills the others.
     */
    public String getUpdateHome() {
        return updateHome;
    }

    public void setUpdateHome(String updateHome) {
        this.updateHome = updateHome;
    }

    public String getCreateHome() {
        return createHome;
    }

    public void setCreateHome(String createHome) {
        this.createHome = createHome;
    }

    public String getCreateSensor() {
        return createSensor;
    }

    public void setCreateSensor(String createSensor) {
        this.createSensor = createSensor;
    }

    public String getSensorList() {
        return sensorList;
    }

    public void setSensorList(String sensorList) {
        this.sensorList = sensorList;
    }

    public String getSensorTypeList() {
        return sensorTypeList;
    }

    public void setSensorTypeList(String sensorTypeList) {
        this.sensorTypeList = sensorTypeList;
    }

    public String getUpdateSensor() {
        return updateSensor;
    }

    public void setUpdateSensor(String updateSensor) {
        this.updateSensor = updateSensor;
    }

    public String getModeAlarmList() {
        return modeAlarmList;
    }

    public void setModeAlarmList(String modeAlarmList) {
        this.modeAlarmList = modeAlarmList;
    }

    public String getHomeList() {
        return homeList;
    }

    public void setHomeList(String homeList) {
        this.homeList = homeList;
    }

    /**
     * Account paths: login, logout and registration each need their own value.
     */
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogout() {
        return logout;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(String notificationList) {
        this.notificationList = notificationList;
    }

    public String getNotificationListNumber() {
        return notificationListNumber;
    }

    public void setNotificationListNumber(String notificationListNumber) {
        this.notificationListNumber = notificationListNumber;
    }

    public String getMarkNotificationsAsView() {
        return markNotificationsAsView;
    }

    public void setMarkNotificationsAsView(String markNotificationsAsView) {
        this.markNotificationsAsView = markNotificationsAsView;
    }

    /**
     * configureCentralModule and updateCentralModuleConfiguration are separate from
     * createCentralModule and updateCentralModule; a source that sets only the latter two leaves
     * these null.
     */
    public String getConfigureCentralModule() {
        return configureCentralModule;
    }

    public void setConfigureCentralModule(String configureCentralModule) {
        this.configureCentralModule = configureCentralModule;
    }

    public String getUpdateCentralModuleConfiguration() {
        return updateCentralModuleConfiguration;
    }

    public void setUpdateCentralModuleConfiguration(String updateCentralModuleConfiguration) {
        this.updateCentralModuleConfiguration = updateCentralModuleConfiguration;
    }

    /**
     * The country and city lookup paths close the set; like the rest, they are stored as given.
     */
    public String getLoadCountries() {
        return loadCountries;
    }

    public void setLoadCountries(String loadCountries) {
        this.loadCountries = loadCountries;
    }

    public String getLoadCities() {
        return loadCities;
    }

    public void setLoadCities(String loadCities) {
        this.loadCities = loadCities;
    }
}
