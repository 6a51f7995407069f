/*
 * Carries one chapter row from MainActivity's cursor to SearchItemAdapter; idTable is the row id
 * and typeTable the index into MainActivity's tables.
 */
package android.app.as.truyencoman.model;

/**
 * One chapter row: a series chapter, or a chapter saved in the library.
 */
public class ItemList {
	private int idTable;
	/**
	 * For a library row this comes from its KEY_TYPE_TABLE column.
	 */
	private int typeTable;
	private int position;
	private boolean check;
	/**
	 * title holds the KEY_CHUONG column and chuong the KEY_TIEU_DE_CHUONG column, as MainActivity
	 * fills them.
	 */
	private String title, chuong, noiDung;

	public int getIdTable() {
		return idTable;
	}

	public void setIdTable(int idTable) {
		this.idTable = idTable;
	}

	public int getTypeTable() {
		return typeTable;
	}

	public void setTypeTable(int typeTable) {
		this.typeTable = typeTable;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isCheck() {
		return check;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChuong() {
		return chuong;
	}

	public void setChuong(String chuong) {
		this.chuong = chuong;
	}

	public String getNoiDung() {
		return noiDung;
	}

	public void setNoiDung(String noiDung) {
		this.noiDung = noiDung;
	}
}
