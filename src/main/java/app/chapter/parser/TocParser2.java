/*
 * Reads a table of contents written as nested <UL>/<LI> lists, one tag per line, and turns it into
 * ChapterItem entries named by the quoted values on the lines under each <LI>. loadTree makes one
 * pass that records, in nodesByLevel, where each list starts and ends and how deep it is nested.
 * parseChapters and parseChaptersGrouped then reopen the file, jump to one list's lines and
 * collect only its direct items, skipping nested lists by their recorded line ranges.
 * parseAllChapters instead builds a flat list of every item with its depth in one pass. All
 * results go into the shared chapterItems list, which each parse clears first.
 */
package app.chapter.parser;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser2 {

	public final static int ITEM_FLAG = 0x0001;
	public final static int THREE_FLAG = 0x0003;
	public final static int TWO_FLAG = 0x0002;
	public final static int INLINE_FLAG = 0x0800;
	public final static int FOUR_FLAG = 0x0004;
	public final static int FIVE_FLAG = 0x0005;

	public final static int ITEM_OPEN_FLAG = 0x0010;
	public final static int SUPER_FLAG = 0x0100;
	public final static int NO_FLAGS = 0;
	public final static int THROW_FLAG = 0x1000;
	public static final int LIST_FLAG = 0x0001;
	public final static int LIST_ITEM_MASK = (LIST_FLAG | ITEM_OPEN_FLAG | THROW_FLAG);
	/**
	 * Both the list-open and item-open bits; parseAllChapters creates an item or reads an
	 * attribute line only when both are set, so text outside an <LI> of an open list is ignored.
	 */
	public final static int IN_ITEM_IN_LIST_FLAG = (LIST_FLAG | ITEM_OPEN_FLAG);

	public String filePath;
	public String encoding;
	public ArrayList<ChapterItem> chapterItems;
	public boolean cancelled;
	public ArrayList<TocNode> nodes;
	public int lineCount;
	/**
	 * nodesByLevel.get(d) holds, in file order, every list nested d lists deep; parseChapters
	 * takes (level, index) into this table and uses level + 1 as the source of child ranges.
	 */
	public ArrayList<ArrayList<TocNode>> nodesByLevel;

	/**
	 * Each pattern matches a whole line that contains the tag anywhere, in any case; ulTagPattern
	 * also matches opening tags, so callers test ulStartPattern first and treat a later
	 * ulTagPattern match as a closing tag.
	 */
	public static final Pattern ulStartPattern = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern ulTagPattern = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern liPattern = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);

	public TocParser2() {
		nodesByLevel = new ArrayList<ArrayList<TocParser2.TocNode>>(8);
		chapterItems = new ArrayList<ChapterItem>(8);
	}

	/**
	 * 通知cancel操作
	 */
	public void cancel() {
		// Each load or parse method resets this flag when it starts, so it only stops a run
		// already under way, which then returns what it gathered so far.
		cancelled = true;
	}

	/**
	 * Must run before parseChapters or parseChaptersGrouped, which read filePath, encoding and
	 * nodesByLevel set here. Returns false only for a null path; a read error ends the scan and
	 * still returns true with the nodes recorded so far.
	 */
	public boolean loadTree(String filePath, String encoding) {
		if (null == filePath) {
			return false;
		}
		this.encoding = encoding;
		this.cancelled = false;
		this.filePath = filePath;
		nodesByLevel.clear();

		try {
			FileReader reader = new FileReader(filePath);
			BufferedReader br = new BufferedReader(reader);
			String line;
			int lineCount = 0;
			Matcher ulStartMatcher = ulStartPattern.matcher("");
			Matcher ulTagMatcher = ulTagPattern.matcher("");
			Matcher liMatcher = liPattern.matcher("");

			// ordinal counts <LI> lines in the current list from -1, so the first item is 0; a
			// nested <UL> stores the count at that moment, which is the index of the item it
			// follows.
			int ordinal = -1;
			int level = 0;
			for (;;) {
				if (cancelled) {
					break;
				}
				line = br.readLine();
				if (null == line) {
					break;
				}
				lineCount++;
				ulStartMatcher.reset(line);
				ulTagMatcher.reset(line);
				liMatcher.reset(line);
				if (ulStartMatcher.matches()) {
					int parentIndex = -1;
					if (level > 0) {
						parentIndex = nodesByLevel.get(level - 1).size() - 1;
					}
					TocNode tocNode = new TocNode(lineCount, 0, parentIndex, ordinal);
					ArrayList<TocNode> nodes;
					if (nodesByLevel.size() <= level) {
						nodes = new ArrayList<TocNode>();
						nodesByLevel.add(nodes);
					} else {
						nodes = nodesByLevel.get(level);
					}
					nodes.add(tocNode);
					level++;
					// Items inside the new list are counted from 0 again.
					ordinal = -1;
				} else if (ulTagMatcher.matches()) {
					ArrayList<TocNode> nodes = null;
					if (level > 0) {
						// A closing tag with no open list ends the scan early, leaving later lists
						// unrecorded.
						nodes = nodesByLevel.get(--level);
					}
					if (null != nodes) {
						TocNode tocNode = nodes.get(nodes.size() - 1);
						if (null != tocNode) {
							tocNode.endLine = lineCount;
							// Restoring the closed list's ordinal resumes counting the enclosing
							// list's items where they stood before the nested list opened.
							ordinal = tocNode.ordinal;
							continue;
						}
					}
					// 没有对应的开始标签时结束解析
					break;
				} else if (liMatcher.matches()) {
					ordinal++;
				}
			}
			br.close();
		} catch (IOException e) {
		} catch (PatternSyntaxException e) {
		}

		return true;
	}

	/**
	 * 从文件读nodesByLevel[level][index]节点下的章节到chapterItems
	 * @param level 节点所在层
	 * @param index 节点在nodesByLevel[level]中的index
	 */
	public ArrayList<ChapterItem> parseChapters(int level, int index) {

		// Throws IndexOutOfBoundsException if level or index lies outside the table built by
		// loadTree.
		ArrayList<TocNode> nodes = nodesByLevel.get(level);
		ArrayList<TocNode> children = null;
		if (level < nodesByLevel.size() - 1) {
			children = nodesByLevel.get(level + 1);
		}
		TocNode tocNode = nodes.get(index);
		chapterItems.clear();
		// Below the top level a ".." item comes first as the entry back to the parent list; it
		// counts toward chapterItems indexes.
		if (0 != level) {
			ChapterNode chapterNode = new ChapterNode("..", "..", tocNode.level);
			chapterItems.add(chapterNode);
		}
		cancelled = false;

		int i = 0;
		TocNode childNode = null;
		if (null != children) {
			// Finds the first deeper list that starts after this one; child lists are in file
			// order, so later ones follow by incrementing i. If none starts after, childNode stays
			// the last child, whose start line the read loop never reaches, so nothing is skipped.
			for (i = 0; i < children.size(); i++) {
				if (cancelled) {
					break;
				}
				childNode = children.get(i);
				if (childNode.startLine > tocNode.startLine) {
					break;
				}
			}
		}
		if (cancelled) {
			return chapterItems;
		}
		try {
			FileInputStream fis = new FileInputStream(filePath);
			InputStreamReader reader = new InputStreamReader(fis, encoding);
			BufferedReader br = new BufferedReader(reader);
			for (int l = 1; l <= tocNode.startLine; l++) {
				if (cancelled) {
					break;
				}
				br.readLine();
			}
			int lineCount = tocNode.startLine;
			Matcher liMatcher = liPattern.matcher("");
			ChapterNode chapterNode = null;
			for (;;) {
				if (cancelled) {
					break;
				}
				String line = br.readLine();
				if (null == line) {
					break;
				}
				lineCount++;
				// An endLine of 0 means loadTree found no closing tag, so reading runs to the end
				// of the file.
				if (lineCount > tocNode.endLine && 0 != tocNode.endLine) {
					break;
				}
				liMatcher.reset(line);
				if (null != childNode && lineCount == childNode.startLine) {
					// Reads endLine - startLine more lines, so the child's closing tag is the last
					// one consumed and lineCount can jump to childNode.endLine; the nested list's
					// items never reach chapterItems.
					for (int l = childNode.startLine; l <= childNode.endLine - 1; l++) {
						if (cancelled) {
							break;
						}
						br.readLine();
					}
					lineCount = childNode.endLine;
					// The nested list belongs to the item read just before it; childIndex records
					// its index in nodesByLevel.get(level + 1) for a later parseChapters(level +
					// 1, childIndex).
					ChapterNode lastNode = (ChapterNode) (chapterItems.get(chapterItems.size() - 1));
					lastNode.hasChildren = true;
					int childIndex = i;
					i++;
					lastNode.childIndex = childIndex;
					if (children.size() > i) {
						// 读下一个node
						childNode = children.get(i);
					} else {
						// 下一个未初始化，不再处理
						childNode = null;
					}
				} else if (liMatcher.matches()) {
					// li作为新的一个
					chapterNode = new ChapterNode();
					chapterItems.add(chapterNode);
				} else {
					if (null != chapterNode) {
						// Only lines with exactly two '=' signs are used; for <param name="Name"
						// value="Intro">, tokens[1] holds Name and the text between the first and
						// last quote of tokens[2] is Intro. Empty values are skipped by the right
						// > left + 1 test.
						String[] tokens = line.split("=");
						if (3 == tokens.length) {
							int left = tokens[2].indexOf('\"');
							int right = tokens[2].lastIndexOf('\"');
							if (-1 != left && -1 != right && right > left + 1) {
								left++;
								String value = tokens[2].substring(left, right);
								if (-1 != tokens[1].indexOf("Name")) {
									chapterNode.mName = value;
								} else if (-1 != tokens[1].indexOf("Local")) {
									chapterNode.localName = value;
								}
							}
						}
					}
				}
			}
			br.close();
		} catch (IOException e) {
		}
		return chapterItems;
	}

	/**
	 * Like parseChapters, but merges the items of every list at this depth with the same level and
	 * ordinal, read in file order into one result starting at the earliest such list.
	 */
	public ArrayList<ChapterItem> parseChaptersGrouped(int level, int index) {
		ArrayList<TocNode> nodes = nodesByLevel.get(level);
		ArrayList<TocNode> children = null;
		if (level < nodesByLevel.size() - 1) {
			children = nodesByLevel.get(level + 1);
		}
		TocNode tocNode = nodes.get(index);
		int myLevel = tocNode.level;
		int myOrdinal = tocNode.ordinal;

		// Moves to the first list at this depth with the same level and ordinal, so calling with
		// any member of that group gives the same result.
		for (int m = 0; m < index; m++) {
			TocNode tmpNode = nodes.get(m);
			if (tmpNode.level == myLevel) {
				if (tmpNode.ordinal == tocNode.ordinal) {
					index = m;
					tocNode = tmpNode;
					break;
				}
			}
		}

		chapterItems.clear();
		if (0 != level) {
			ChapterNode chapterNode = new ChapterNode("..", "..", tocNode.level);
			chapterItems.add(chapterNode);
		}
		cancelled = false;

		int i = 0;
		TocNode childNode = null;
		if (null != children) {
			for (i = 0; i < children.size(); i++) {
				if (cancelled) {
					break;
				}
				childNode = children.get(i);
				if (childNode.startLine > tocNode.startLine) {
					break;
				}
			}
		}
		if (cancelled) {
			return chapterItems;
		}
		try {
			FileInputStream fis = new FileInputStream(filePath);
			InputStreamReader reader = new InputStreamReader(fis, encoding);
			BufferedReader br = new BufferedReader(reader);
			for (int l = 1; l <= tocNode.startLine; l++) {
				if (cancelled) {
					break;
				}
				br.readLine();
			}
			Matcher liMatcher = liPattern.matcher("");
			int lineCount = tocNode.startLine;
			int endLine = tocNode.endLine;
			ChapterNode chapterNode = null;
			int m = index;
			while (m < nodes.size() && !cancelled) {
				// endLine为0表示没有结束标签，读到文件末尾
				if (0 == tocNode.endLine) {
					// Writes Integer.MAX_VALUE into the node itself, so the change stays for later
					// calls.
					tocNode.endLine = Integer.MAX_VALUE;
				}
				for (;;) {
					if (cancelled) {
						break;
					}
					String line = br.readLine();
					if (null == line) {
						break;
					}
					lineCount++;
					if (lineCount > tocNode.endLine) {
						break;
					}
					// Lines shorter than three characters are skipped before any tag test.
					if (line.length() < 3) {
						continue;
					}

					liMatcher.reset(line);
					if (null != childNode && lineCount == childNode.startLine) {
						for (int l = childNode.startLine; l <= childNode.endLine - 1; l++) {
							if (cancelled) {
								break;
							}
							br.readLine();
						}
						lineCount = childNode.endLine;
						ChapterNode lastNode = (ChapterNode) (chapterItems.get(chapterItems.size() - 1));
						// Only the first nested list under an item becomes its childIndex; later
						// ones are skipped without being indexed.
						if (!lastNode.hasChildren) {
							lastNode.hasChildren = true;
							lastNode.childIndex = i;
						}
						i++;
						if (children.size() > i) {
							childNode = children.get(i);
						} else {
							childNode = null;
						}
					} else if (liMatcher.matches()) {
						chapterNode = new ChapterNode();
						chapterItems.add(chapterNode);
					} else {
						if (null != chapterNode) {
							parseAttribute(chapterNode, line);
						}
					}
				}
				// 继续处理同level同ordinal的下一个节点
				do {
					// Finds the next list in nodes with the same level and ordinal; if none
					// remains, m reaches nodes.size() and the outer loop ends.
					m++;
					if (m >= nodes.size() || cancelled) {
						break;
					}
					tocNode = nodes.get(m);
				} while (tocNode.ordinal != myOrdinal || tocNode.level != myLevel);
				if (m < nodes.size() && !cancelled) {
					// 跳到下一个节点的开始行
					while (lineCount < tocNode.startLine && !cancelled && null != br.readLine()) {
						lineCount++;
					}
					// Drops child lists that start at or before the new list, so childNode again
					// points at the first child inside it.
					while (null != childNode && childNode.startLine <= tocNode.startLine) {
						i++;
						childNode = (children.size() > i) ? children.get(i) : null;
					}
				}
			}
			br.close();
		} catch (IOException e) {
		}
		return chapterItems;
	}

	/**
	 * Returns null for a null path. Each item gets mLevel, its nesting depth with the outermost
	 * list at 0; no line ranges are kept, and since nodesByLevel is cleared, parseChapters needs a
	 * new loadTree afterwards.
	 */
	public ArrayList<ChapterItem> parseAllChapters(String filePath, String encoding) {
		if (null == filePath) {
			return null;
		}
		this.encoding = encoding;
		cancelled = false;
		this.filePath = filePath;
		// chapterItems is cleared here, so results from an earlier call are discarded.
		chapterItems.clear();
		nodesByLevel.clear();
		try {
			FileInputStream fis = new FileInputStream(this.filePath);
			InputStreamReader reader = new InputStreamReader(fis, this.encoding);
			BufferedReader br = new BufferedReader(reader);
			String line;
			Matcher ulStartMatcher = ulStartPattern.matcher("");
			Matcher ulTagMatcher = ulTagPattern.matcher("");
			int flags = NO_FLAGS, level = 0;
			Matcher liMatcher = liPattern.matcher("");
			ChapterNode chapterNode = null;

			for (;;) {
				if (cancelled) {
					break;
				}
				line = br.readLine();
				if (null == line) {
					break;
				}
				ulStartMatcher.reset(line);
				ulTagMatcher.reset(line);
				liMatcher.reset(line);
				if (ulStartMatcher.matches()) {
					// The first <UL> only sets LIST_FLAG; each further <UL> while it is set goes
					// one level deeper. Example: <UL>, <LI>, <UL>, <LI> on separate lines gives
					// items at mLevel 0 and 1.
					if ((flags & LIST_FLAG) == LIST_FLAG) {
						level++;
					}
					flags |= LIST_FLAG;
					if (null != chapterNode) {
						// The item just before a deeper list is marked as having children.
						if (chapterNode.mLevel < level) {
							chapterNode.hasChildren = true;
						}
					}
				} else if (ulTagMatcher.matches()) {
					// Closing the outermost list clears LIST_FLAG; every close also clears
					// ITEM_OPEN_FLAG, so attribute lines after it are ignored until the next <LI>.
					if (0 < level) {
						level--;
					} else {
						flags &= ~LIST_FLAG;
					}
					flags &= ~ITEM_OPEN_FLAG;
				} else if (liMatcher.matches()) {
					flags |= ITEM_OPEN_FLAG;
					if ((flags & IN_ITEM_IN_LIST_FLAG) == IN_ITEM_IN_LIST_FLAG) {
						chapterNode = new ChapterNode();
						chapterNode.mLevel = level;
						chapterItems.add(chapterNode);
					}
				} else {
					if ((flags & IN_ITEM_IN_LIST_FLAG) == IN_ITEM_IN_LIST_FLAG) {
						parseAttribute(chapterNode, line);
					}
				}
			}
			br.close();
		} catch (IOException e) {
		} catch (PatternSyntaxException e) {
		}
		return chapterItems;
	}

	public void parseAttribute(ChapterNode chapterNode, String attributeLine) {
		int left = 0, right = 0, start = 0;

		// Takes the first quoted text after the first '=' as the name and the first quoted text
		// after the next '=' as the value; <param name="Local" value="a=b.htm"> gives name local
		// and value a=b.htm. A missing '=' or quote returns without any change.
		start = attributeLine.indexOf('=');
		if (-1 == start) {
			return;
		}
		left = attributeLine.indexOf('\"', start + 1);
		if (-1 == left) {
			return;
		}
		right = attributeLine.indexOf('\"', left + 1);
		if (-1 == right) {
			return;
		}
		// The name is lowercased, so Name and NAME both match; the value keeps its case.
		String attributeName = attributeLine.substring(left + 1, right).toLowerCase();
		left = right;
		start = left;
		start = attributeLine.indexOf('=', start + 1);
		if (-1 == start) {
			return;
		}
		left = attributeLine.indexOf('\"', start + 1);
		if (-1 == left) {
			return;
		}
		right = attributeLine.indexOf('\"', left + 1);
		if (-1 == right) {
			return;
		}
		String attributeValue = attributeLine.substring(left + 1, right);

		if (attributeName.equals("name")) {
			chapterNode.mName = attributeValue;
		} else if (attributeName.equals("local")) {
			chapterNode.localName = attributeValue;
		}
	}

	/**
	 * 获得已经解析好的chapterItems<br />
	 * 调用了parseChapters()或parseAllChapters()后调用了getChapterItems()，<br />
	 * 那么将返回解析出来的章节列表<br />
	 * @see #parseChapters
	 * @see #parseAllChapters
	 * @return 章节列表
	 */
	public final ArrayList<ChapterItem> getChapterItems() {
		// Returns the shared list itself; the next parse call clears and refills it.
		return chapterItems;
	}

	/**
	 * 调用解析章节(parseChapters()或parseAllChapters())后
	 * 按章节列表索引值获得对应的ChapterItem
	 * @param which 章节列表索引
	 * @return 对应的ChapterItem，索引越界时返回null
	 */
	public final ChapterItem getChapterItem(int which) {
		if (which >= 0 && which < chapterItems.size()) {
			return chapterItems.get(which);
		}
		return null;
	}

	/**
	 * One <UL> list found by loadTree: startLine is the 1-based line of its opening tag, endLine
	 * that of its closing tag or 0 if none was found, parentIndex the enclosing list's index one
	 * level up or -1 at the top, and ordinal the index of the enclosing list's item it follows, or
	 * -1 if none.
	 */
	public final class TocNode {
		public int startLine;
		public int endLine;
		public int ordinal;
		public int parentIndex;
		public int level;

		public TocNode() {

		}

		public TocNode(int startLine, int endLine, int parentIndex, int ordinal) {
			this.startLine = startLine;
			this.endLine = endLine;
			this.parentIndex = parentIndex;
			this.ordinal = ordinal;
		}
	}

}
