package util.SecurityCheck;

public class CheckGroup {

    /**
     * @param userGroup
     * @return true if the group id is 5 (Admin) or above
     */
    public static Boolean checkright(int userGroup) {

        if (userGroup < 5)
            return false;
        else
            return true;

    }

    /**
     *
     * @param idgroup
     * @return the group name, or an empty string for an unknown id
     */
    public static String getGroup(int idgroup) {

        // Ids outside 1 to 6 fall through the switch and keep this empty name.
        String groupName = "";

        switch (idgroup) {
            case 1:
                groupName = "Basic";
                break;
            case 2:
                groupName = "Premium";
                break;
            case 3:
                groupName = "Gold";
                break;
            case 4:
                groupName = "Discover";
                break;
            case 5:
                groupName = "Admin";
                break;
            case 6:
                groupName = "Enterprise";
                break;
        }

        return groupName;
    }
}
