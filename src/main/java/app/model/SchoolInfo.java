/*
 * Holds one school's profile: identity and contact strings, facility and staff counts, student and
 * class counts by gender and grade, and a latitude. Two constructors copy their arguments into the
 * same fields. The description methods check the device system language and either show the stored
 * Korean category text as it is or translate it through string resources passed in by the caller.
 * The other methods sum groups of counts or reformat the founding date and the code for display.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.cyletia.homefinder_direct.R;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.io.Serializable;

public class SchoolInfo implements Serializable {
    /**
     * Stored as an int; getCodeText needs its decimal form to have at least six characters.
     */
    public int code;
    public String name;
    public String region;

    public String schoolType;  // 국립, 공립, 사립
    public String purpose;
    /**
     * genderType feeds getLevelDescription and coedType feeds getFullDescription. Both are matched
     * against "남", "녀" and "남녀공학", and neither may be null, because a switch on a null String
     * throws NullPointerException.
     */
    public String genderType;
    public String coedType;

    /**
     * getFoundedDateText reads this as a compact string of at least eight characters.
     */
    public String foundedDate;
    public String phone;
    public String fax;
    public String address;
    public String homepage;

    public int classroomCount;
    public int teacherCount;
    public int staffCount;
    public int libraryCount;
    public int gymCount;
    public int labCount;
    public int computerRoomCount;
    public int musicRoomCount;
    public int artRoomCount;
    public int cafeteriaCount;
    public int dormCount;
    public int sportsFieldCount;
    public int auditoriumCount;
    public int clubRoomCount;
    public int busCount;
    public int parkingCount;
    public int bookCount;
    public int seatCount;
    public int studentCount;
    public int studentClassCount;

    public int maleStudents;    // 남, 여
    public int femaleStudents;

    public int regularClasses;  // 일반, 특수
    public int specialClasses;

    public int grade1Count;     // i ~ j 학년 일반 학급 수
    public int grade2Count;
    public int grade3Count;
    public int grade4Count;
    public int grade5Count;
    public int grade6Count;

    public int specialGrade1Count;
    public int specialGrade2Count;
    public int specialGrade3Count;
    public int specialGrade4Count;
    public int specialGrade5Count;

    /**
     * Set from the constructors' final latitude argument, not from the lat parameter.
     */
    public double latitude;


    /**
     * Copies arguments into fields by position. With dozens of adjacent int parameters, a swapped
     * pair still compiles and only shows up as wrong counts.
     */
    public SchoolInfo(int code, String name, String region, String schoolType, String purpose, String genderType, String coedType, String foundedDate, String phone, double lat, double lng, String fax, String address, String homepage, int classroomCount, int teacherCount, int staffCount, int libraryCount, int gymCount, int labCount, int computerRoomCount, int musicRoomCount, int artRoomCount, int cafeteriaCount, int dormCount, int sportsFieldCount, int auditoriumCount, int clubRoomCount, int busCount, int parkingCount, int bookCount, int seatCount, int studentCount, int studentClassCount, int extraCount, int maleStudents, int femaleStudents, int regularClasses, int specialClasses, int grade1Count, int grade2Count, int grade3Count, int grade4Count, int grade5Count, int grade6Count, int specialGrade1Count, int specialGrade2Count, int specialGrade3Count, int specialGrade4Count, int specialGrade5Count, double latitude) {
        this.code = code;
        this.name = name;
        this.region = region;
        this.schoolType = schoolType;
        this.purpose = purpose;
        this.genderType = genderType;
        this.coedType = coedType;
        this.foundedDate = foundedDate;
        this.phone = phone;
        this.fax = fax;
        this.address = address;
        this.homepage = homepage;
        this.classroomCount = classroomCount;
        this.teacherCount = teacherCount;
        this.staffCount = staffCount;
        this.libraryCount = libraryCount;
        this.gymCount = gymCount;
        this.labCount = labCount;
        this.computerRoomCount = computerRoomCount;
        this.musicRoomCount = musicRoomCount;
        this.artRoomCount = artRoomCount;
        this.cafeteriaCount = cafeteriaCount;
        this.dormCount = dormCount;
        this.sportsFieldCount = sportsFieldCount;
        this.auditoriumCount = auditoriumCount;
        this.clubRoomCount = clubRoomCount;
        this.busCount = busCount;
        this.parkingCount = parkingCount;
        this.bookCount = bookCount;
        this.seatCount = seatCount;
        this.studentCount = studentCount;
        this.studentClassCount = studentClassCount;
        this.maleStudents = maleStudents;
        this.femaleStudents = femaleStudents;
        this.regularClasses = regularClasses;
        this.specialClasses = specialClasses;
        this.grade1Count = grade1Count;
        this.grade2Count = grade2Count;
        this.grade3Count = grade3Count;
        this.grade4Count = grade4Count;
        this.grade5Count = grade5Count;
        this.grade6Count = grade6Count;
        this.specialGrade1Count = specialGrade1Count;
        this.specialGrade2Count = specialGrade2Count;
        this.specialGrade3Count = specialGrade3Count;
        this.specialGrade4Count = specialGrade4Count;
        this.specialGrade5Count = specialGrade5Count;
        this.latitude = latitude;
    }

    /**
     * Assigns exactly the same fields as the other constructor. Its argument list is longer: id
     * and category come after code and name, and extraText comes after specialClasses, so every
     * call must follow this order.
     */
    public SchoolInfo(int code, String id, String name, String region, String category, String schoolType, String purpose, String genderType, String coedType, String foundedDate, String phone, double lat, double lng, String fax, String address, String homepage, int classroomCount, int teacherCount, int staffCount, int libraryCount, int gymCount, int labCount, int computerRoomCount, int musicRoomCount, int artRoomCount, int cafeteriaCount, int dormCount, int sportsFieldCount, int auditoriumCount, int clubRoomCount, int busCount, int parkingCount, int bookCount, int seatCount, int studentCount, int studentClassCount, int extraCount, int maleStudents, int femaleStudents, int regularClasses, int specialClasses, String extraText, int grade1Count, int grade2Count, int grade3Count, int grade4Count, int grade5Count, int grade6Count, int specialGrade1Count, int specialGrade2Count, int specialGrade3Count, int specialGrade4Count, int specialGrade5Count, double latitude) {
        this.code = code;
        this.name = name;
        this.region = region;
        this.schoolType = schoolType;
        this.purpose = purpose;
        this.genderType = genderType;
        this.coedType = coedType;
        this.foundedDate = foundedDate;
        this.phone = phone;
        this.fax = fax;
        this.address = address;
        this.homepage = homepage;
        this.classroomCount = classroomCount;
        this.teacherCount = teacherCount;
        this.staffCount = staffCount;
        this.libraryCount = libraryCount;
        this.gymCount = gymCount;
        this.labCount = labCount;
        this.computerRoomCount = computerRoomCount;
        this.musicRoomCount = musicRoomCount;
        this.artRoomCount = artRoomCount;
        this.cafeteriaCount = cafeteriaCount;
        this.dormCount = dormCount;
        this.sportsFieldCount = sportsFieldCount;
        this.auditoriumCount = auditoriumCount;
        this.clubRoomCount = clubRoomCount;
        this.busCount = busCount;
        this.parkingCount = parkingCount;
        this.bookCount = bookCount;
        this.seatCount = seatCount;
        this.studentCount = studentCount;
        this.studentClassCount = studentClassCount;
        this.maleStudents = maleStudents;
        this.femaleStudents = femaleStudents;
        this.regularClasses = regularClasses;
        this.specialClasses = specialClasses;
        this.grade1Count = grade1Count;
        this.grade2Count = grade2Count;
        this.grade3Count = grade3Count;
        this.grade4Count = grade4Count;
        this.grade5Count = grade5Count;
        this.grade6Count = grade6Count;
        this.specialGrade1Count = specialGrade1Count;
        this.specialGrade2Count = specialGrade2Count;
        this.specialGrade3Count = specialGrade3Count;
        this.specialGrade4Count = specialGrade4Count;
        this.specialGrade5Count = specialGrade5Count;
        this.latitude = latitude;
    }

    public String getLevelDescription(Resources resources) {
        // The language is read from Resources.getSystem(), the device configuration, while the
        // text comes from the resources argument. The two can disagree when the app's resources
        // use another locale.
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();

        // In Korean, the stored schoolType is shown as it is and only genderType goes through
        // resources. A value matching no case leaves that part empty, e.g. "공립, ".
        if (language.equals("ko")) {
            String sex = "";
            switch (genderType) {
                case "남": sex = resources.getString(R.string.txt_repo_edu_cat_4); break;
                case "녀": sex = resources.getString(R.string.txt_repo_edu_cat_5); break;
                case "남녀공학": sex = resources.getString(R.string.txt_repo_edu_cat_6); break;
            }

            return schoolType + ", " + sex;
        }

        else {
            String type = "";
            // Outside Korean both parts are looked up, and a schoolType other than the three
            // listed gives an empty first part.
            switch (schoolType) {
                case "국립": type = resources.getString(R.string.txt_repo_edu_cat_1); break;
                case "공립": type = resources.getString(R.string.txt_repo_edu_cat_2); break;
                case "사립": type = resources.getString(R.string.txt_repo_edu_cat_3); break;
            }

            String sex = "";
            switch (genderType) {
                case "남": sex = resources.getString(R.string.txt_repo_edu_cat_4); break;
                case "녀": sex = resources.getString(R.string.txt_repo_edu_cat_5); break;
                case "남녀공학": sex = resources.getString(R.string.txt_repo_edu_cat_6); break;
            }

            return type + ", " + sex;
        }
    }

    public String getFullDescription(Resources resources) {
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();

        if (language.equals("ko")) {
            // Only "특수목적고" is shortened to "특목고"; any other purpose is shown unchanged, and a null
            // purpose throws here.
            String kindType = purpose.equals("특수목적고") ? "특목고" : purpose;

            String sex = "";
            switch (coedType) {
                case "남": sex = resources.getString(R.string.txt_repo_edu_cat_4); break;
                case "녀": sex = resources.getString(R.string.txt_repo_edu_cat_5); break;
                case "남녀공학": sex = resources.getString(R.string.txt_repo_edu_cat_6); break;
            }

            return schoolType + ", " + kindType + ", " + sex;
        }

        else {
            // The non-Korean text leaves out purpose and shows only the translated type and
            // coedType.
            String type = "";
            switch (schoolType) {
                case "국립": type = resources.getString(R.string.txt_repo_edu_cat_1); break;
                case "공립": type = resources.getString(R.string.txt_repo_edu_cat_2); break;
                case "사립": type = resources.getString(R.string.txt_repo_edu_cat_3); break;
            }

            String sex = "";
            switch (coedType) {
                case "남": sex = resources.getString(R.string.txt_repo_edu_cat_4); break;
                case "녀": sex = resources.getString(R.string.txt_repo_edu_cat_5); break;
                case "남녀공학": sex = resources.getString(R.string.txt_repo_edu_cat_6); break;
            }

            return type + ", " + sex;
        }
    }

    public String getName() {
        return name;
    }

    public String getFoundedDateText() {
        // Reads characters 0 to 7 as groups of four, two and two joined by dashes, e.g. "12345678"
        // becomes "1234-56-78". A shorter string throws StringIndexOutOfBoundsException, and
        // characters past the eighth are dropped.
        StringBuilder builder = new StringBuilder();
        builder.append(foundedDate.substring(0, 4));
        builder.append("-");
        builder.append(foundedDate.substring(4, 6));
        builder.append("-");
        builder.append(foundedDate.substring(6, 8));
        return builder.toString();
    }

    public int sumGradeCounts() {
        // Adds all six regular grade counts and all five special grade counts.
        return grade1Count + grade2Count + grade3Count + grade4Count
                + grade5Count + grade6Count + specialGrade1Count + specialGrade2Count
                + specialGrade3Count + specialGrade4Count + specialGrade5Count;
    }

    public int sumLowerGradeCounts() {
        // Adds grade3Count through grade6Count only; grades 1 and 2 are not included.
        return grade3Count + grade4Count + grade5Count + grade6Count;
    }

    public int sumSpecialCounts() {
        // Adds specialGrade3Count through specialGrade5Count; the first two special grades are
        // left out.
        return specialGrade3Count + specialGrade4Count + specialGrade5Count;
    }

    @SuppressLint("DefaultLocale")
    public String getTotalStudentsText() {
        // Adds the twelve fields summed by sumEarlyCounts plus auditoriumCount and clubRoomCount.
        int totalStudents = classroomCount + teacherCount + staffCount + libraryCount + gymCount + labCount
                + computerRoomCount + musicRoomCount + artRoomCount + cafeteriaCount + dormCount
                + sportsFieldCount + auditoriumCount + clubRoomCount;

        // %,d inserts the default locale's grouping separator, e.g. 12345 becomes "12,345명" in a
        // Korean or English locale.
        return String.format("%,d", totalStudents) + "명";
    }

    public int sumEarlyCounts() {
        // Adds classroomCount through sportsFieldCount in declaration order, twelve fields in all,
        // stopping before auditoriumCount.
        return classroomCount + teacherCount + staffCount + libraryCount + gymCount + labCount
                + computerRoomCount + musicRoomCount + artRoomCount + cafeteriaCount + dormCount
                + sportsFieldCount;
    }

    public String getGenderCountText() {
        // Evaluation runs left to right, so the two ints are added before the suffix is appended:
        // 300 and 280 give "580명", not "300280명".
        return maleStudents + femaleStudents + "명";
    }



    public String getCodeText() {
        // Takes the first six characters of the decimal code as groups of four and two joined by a
        // dash, e.g. 1234567 becomes "1234-56". Fewer than six digits throws
        // StringIndexOutOfBoundsException.
        String codeString = code + "";
        StringBuilder builder = new StringBuilder();
        builder.append(codeString.substring(0, 4));
        builder.append("-");
        builder.append(codeString.substring(4, 6));
        return builder.toString();
    }
}
