/*
 * Scans an HTML-style table of contents line by line. parse makes one pass and records, for each
 * nesting depth in levels, the start and end line of every <UL> list and its place in the tree.
 * loadItems and collectItems then reread the file to build items for one list, skipping nested
 * lists and marking the item before each nested list with that child list's index. parse must run
 * first, because the other two read levels, filePath and encoding; items is cleared and refilled
 * on every call.
 */
package app.chapter.parser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser {
	
	/**
	 * One <UL> list found by parse, addressed by its depth and its position within levels.
	 */
	public final class TocNode{
		public int line;		// line number in toc file, starting from one
		public int endLine;		// line of the closing </UL> tag, zero while not closed
		public int contextId;	// index of the enclosing node in the level above, -1 at the top level
		public int parentIndex;	// index of the <LI> item in the enclosing list
		
		public TocNode() {	}
		public TocNode(int _line, int _endLine, int _context, int _parent_index) {	
			line = _line;
			endLine = _endLine;
			contextId = _context;
			parentIndex = _parent_index; 
		}
	}

	public static final int LEVEL_ZERO	= 0;
	public static final int LEVEL_ONE	= 1;
	public static final int LEVEL_TWO	= 2;
	public static final int LEVEL_THREE	= 3;
	public static final int LEVEL_FOUR	= 4;
	public static final int LEVEL_FIVE	= 5;
	public static final int FLAG_LIST_MASK 	= 0x800;
	
	public ArrayList<TocItem> items;
	public ArrayList<ArrayList<TocNode>> levels;	// tree structure 
	public String encoding;
	/**
	 * When set, stops whichever scan loop is running; parse, loadItems and collectItems clear it
	 * when they start.
	 */
	public boolean cancelled;
	public String filePath;
	public int nodeCount;
	
	//--------------------------------------------------------------
	// match patterns
	public static final Pattern ulOpenPattern = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	/**
	 * This also matches <UL>, so parse tests ulOpenPattern first and treats only the remaining
	 * matches as </UL>. Because of the surrounding .*, a tag anywhere on a line counts, but each
	 * line is classified only once.
	 */
	public static final Pattern ulTagPattern = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);

	public static final Pattern liOpenPattern = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);

	public TocParser() {
		levels = new ArrayList<ArrayList<TocNode>>(8);
		items = new ArrayList<TocItem>(8);
	}
	
	public void reset() {
		cancelled = false;
	}
	
	/**
	 * Returns true for any non-null path; an I/O or pattern error ends the scan early and keeps
	 * whatever levels holds so far.
	 */
	public boolean parse(String path, String encoding) {

		if (path == null) return false;
		
		this.encoding = encoding;
		cancelled = false;
		filePath = path;
		
		levels.clear();

		try {
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr);
			
			// match patterns
			Matcher ulOpen, liOpen, ulTag;
			// The matchers are created once and reset for each line.
			ulOpen = ulOpenPattern.matcher("");
			ulTag = ulTagPattern.matcher("");
			liOpen = liOpenPattern.matcher("");
				
			// exam toc
			int lineCount = 0;
			String line;
			ArrayList<TocNode> nodes;
			
			// index of tree level
			int level = 0;
			// index of the current <LI> item in its list
			int parentIdx = -1;
			do {
				if (cancelled) break;
				// exam every line
				line = br.readLine();
				if(line == null) 	break;

				// reset matchers
				lineCount++;
				ulOpen.reset(line);
				ulTag.reset(line);
				liOpen.reset(line);

				// On <UL>, context is the index of the newest list one level up, which is the list
				// this one is nested in, and parentIdx is the index of the <LI> it follows. For
				// example, the first list nested under item 2 of the root gets context 0 and
				// parent index 2. Item counting restarts at -1, so the first <LI> becomes 0.
				if(ulOpen.matches()) { // find an <UL> tag
					int context = -1;
					if (level > 0) {
						context = levels.get(level - 1).size() - 1;
					}
					TocNode node = new TocNode(lineCount, 0, context, parentIdx);
					
					// A depth gets its own list the first time it is reached; later lists at that
					// depth are appended in file order.
					if (levels.size() <= level) {
						nodes = new ArrayList<TocNode>();
						levels.add(nodes);	
					}else {
						nodes = levels.get(level);
					}
					nodes.add(node);
					level++;
					parentIdx = -1;
				}else if(ulTag.matches()) { // find an </UL> tag
					// Deeper lists were already closed, so the newest node at this depth is the
					// one being closed. Restoring parentIdx from it resumes item counting in the
					// enclosing list. An unmatched </UL> makes level negative and stops the scan.
					level--;
					if(level < 0) break;
					nodes = levels.get(level);
					if(nodes == null) break;
					TocNode node = nodes.get(nodes.size() - 1);
					if(node == null) break;
					node.endLine = lineCount;
					parentIdx = node.parentIndex;
				}else if(liOpen.matches()) { // find an <LI> tag
					parentIdx++;
				}
			} while(true);
			
			br.close();
		} catch (IOException | PatternSyntaxException e) {
		}
				
		return true;
	}
	
	/**
	 * Builds items for the list at levels[level][index]. A back entry comes first unless this is
	 * the root, then one TocItem per <LI>. Each nested list is skipped, and the item just before
	 * it gets resolved set and childIndex set to that child's index in levels[level + 1].
	 */
	public ArrayList<TocItem> loadItems(int level, int index) {
		ArrayList<TocNode> parentNodes = levels.get(level);
		ArrayList<TocNode> nodes;
		// At the deepest level nodes is null, so no child lists are looked for.
		if (level < levels.size() - 1)
			nodes = levels.get(level + 1);
		else 
			nodes = null;
		
		TocNode parentNode = parentNodes.get(index);
		items.clear();

		// append back item for non-root levels
		if (level != 0) {
			// The back entry carries this list's contextId, which is the index of its enclosing
			// list one level up.
			TocItem item = new TocItem("..", "..", parentNode.contextId);
			items.add(item);
		}
		
		int lineCount = 0;
		cancelled = false;
		int sibling = 0;
		TocNode node = null;

		// find first UL tag
		if(nodes != null) {
			// Child lists are in file order, so the first one starting after this list's line is
			// the first that can be nested in it. If none qualifies, node stays on a list that
			// starts earlier, so it never matches a later line.
			while(sibling < nodes.size() && !cancelled) {
				node = nodes.get(sibling);
				if(node.line <= parentNode.line) {
					sibling++;
				}else
					break;
			}
		}
		
		if(cancelled) return items;
		
		try {
			InputStreamReader isr = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader br = new BufferedReader(isr);
			
			// match pattern
			Matcher liOpen = liOpenPattern.matcher("");
			
			// skip to target tag line
			while (true) {
				// Reads exactly parentNode.line lines, so the <UL> line itself is consumed and the
				// next readLine returns the first line inside the list.
				lineCount++;
				if (lineCount > parentNode.line || cancelled) break;
				br.readLine();
			}
			
			lineCount = parentNode.line;
			TocItem curItem = null;
			String line1;
			while (!cancelled && (line1 = br.readLine()) != null) {

				// count
				lineCount++;
				// An endLine of 0 means the list was never closed, so reading runs to end of file.
				if(lineCount > parentNode.endLine && 0 != parentNode.endLine) {
					break;
				}
				
				liOpen.reset(line1);

				// check sibling
				if(node != null && lineCount == node.line) {
					for(int j = node.line; j <= node.endLine-1 && !cancelled; j++) { // skip to endline
						br.readLine();
					}
					// reset lineCount
					lineCount = node.endLine;
					// skip sibling
					TocItem item = items.get(items.size() - 1);
					// mark the item has child
					item.resolved = true;
					item.childIndex = sibling++;
					// Moves to the next child list in file order, or to null after the last one.
					if (nodes.size() > sibling) // update node
						node = nodes.get(sibling);
					else 
						node = null;
					continue;
				}	
				
				if (liOpen.matches()) {
					curItem = new TocItem();
					items.add(curItem);
					continue;
				}
				
				// normal parse
				if(curItem != null) {					
					// Expects exactly two '=' signs. For example, <param name="Name"
					// value="Intro"> splits into three parts; the third part is "Intro">, and the
					// text between its first and last quotes, Intro, is taken. Empty values are
					// rejected.
					String[] strings = line1.split("=");

					if (strings.length != 3) continue;
					
					int start = strings[2].indexOf('"');
					int end = strings[2].lastIndexOf('"');
					if (start == -1 || end == -1 || end <= (start+1))
						continue;
					
					String str = strings[2].substring(start + 1, end);
					// Matches the param name as a case-sensitive substring of the middle part.
					if(strings[1].indexOf("Name") != -1)
						curItem.name = str;
					else if(strings[1].indexOf("Local") != -1)
						curItem.local = str;
				}
			}
			
			br.close();
		}catch (IOException e) {		}

		return items;
	}
	
	/**
	 * Works like loadItems, but merges into one items list every list at this level that shares
	 * the chosen list's contextId and parentIndex, starting from the earliest such list. Attribute
	 * lines go through parseTocAttribute.
	 */
	public ArrayList<TocItem> collectItems(int level, int index) {
		ArrayList<TocNode> parentNodes = levels.get(level);
		ArrayList<TocNode> nodes;
		if (level < levels.size() - 1)
			nodes = levels.get(level + 1);
		else 
			nodes = null;
		
		TocNode parentNode = parentNodes.get(index);
		int parentContext = parentNode.contextId;
		int parentIndex = parentNode.parentIndex;
		
		// the first sibling 
		for (int i = 0; i < index; i++) {
			TocNode tn = parentNodes.get(i);
			if (tn.contextId == parentContext &&
					tn.parentIndex == parentNode.parentIndex) {
				index = i;
				parentNode = tn;
				break;
			}
		}
		items.clear();

		// append back item for non-root levels
		if (level != 0) {
			TocItem item = new TocItem("..", "..", parentNode.contextId);
			items.add(item);
		}
		
		int lineCount = 0;
		cancelled = false;
		int sibling = 0;
		TocNode node = null;

		// find first UL tag
		if(nodes != null) {
			while(sibling < nodes.size() && !cancelled) {
				node = nodes.get(sibling);
				if(node.line <= parentNode.line) {
					sibling++;
				}else
					break;
			}
		}
		
		if(cancelled) return items;
		
		try {
			InputStreamReader isr = new InputStreamReader(new FileInputStream(filePath), encoding);
			
			BufferedReader br = new BufferedReader(isr);
			
			// match pattern
			Matcher liOpen = liOpenPattern.matcher("");
			
			// skip to target tag line
			while (true) {
				lineCount++;
				if (lineCount > parentNode.line || cancelled) break;
				br.readLine();
			}
			
			String line1;
			TocItem curItem = null;
			lineCount = parentNode.line;
			int endLine = parentNode.endLine;

			while (index < parentNodes.size() && !cancelled) {
				// An unclosed list is read to end of file. This writes MAX_VALUE into the node
				// held in levels, so later calls see MAX_VALUE instead of 0.
				if (parentNode.endLine == 0)
					parentNode.endLine = Integer.MAX_VALUE;
				// The same reader continues across the merged lists, so lineCount stays the true
				// file line. Each pass ends on, and consumes, the first line past the current
				// list's endLine.
				while (!cancelled && (line1 = br.readLine()) != null) {
					lineCount++;

					if(lineCount > parentNode.endLine)	break;
					
					// Lines this short cannot hold any tag matched here, so they are skipped
					// before any check.
					if(line1.length() < 3) continue;
					
					liOpen.reset(line1);

					// check sibling
					if(node != null && lineCount == node.line) {
						for(int j = node.line; j <= node.endLine-1 && !cancelled; j++) { // skip to endline
							br.readLine();
						}
						// reset lineCount
						lineCount = node.endLine;
						// skip sibling
						TocItem item = items.get(items.size() - 1);
						// mark the item has child
						if (!item.resolved) {
							item.resolved = true;
							item.childIndex = sibling;
						}
						if (nodes.size() > ++sibling) // update node
							node = nodes.get(sibling);
						else 
							node = null;
						continue;
					}

					if (liOpen.matches()) {
						curItem = new TocItem();
						items.add(curItem);
						continue;
					}
					
					// normal parse
					if(curItem != null) {					
						parseTocAttribute(curItem, line1);
					}
				}
				
				// move to the next list with the same parent
				do {
					// Advances to the next list at this level with the same contextId and
					// parentIndex; reaching the end of parentNodes ends the outer loop.
					index++;
					if (index >= parentNodes.size() || cancelled)
						break;
					parentNode = parentNodes.get(index);
					
				} while (parentNode.parentIndex != parentIndex || parentNode.contextId != parentContext);
			}
			
			br.close();
		}catch (IOException e) {		}

		return items;
	}
	
	/**
	 * Reads the first two quoted strings after the first and second '=' as a param name and value.
	 * For example, <param name="Local" value="a.htm"> sets local to a.htm. The name is compared
	 * lowercased, an empty value is accepted, and any missing '=' or quote leaves item unchanged.
	 */
	public void parseTocAttribute(TocItem item, String line) {
		int start = line.indexOf('=');
		if(-1 == start) return;
		int nameStart = line.indexOf('\"', start + 1);
		if(-1 == nameStart) return;
		int nameEnd = line.indexOf('\"', nameStart + 1);
		if(-1 == nameEnd) return;
		String param = line.substring(nameStart + 1, nameEnd).toLowerCase();
		start = line.indexOf('=', nameEnd + 1);
		if(-1 == start) return;
		int valueStart = line.indexOf('\"', start + 1);
		if(-1 == valueStart) return;
		int valueEnd = line.indexOf('\"', valueStart + 1);
		if(-1 == valueEnd) return;
		String value = line.substring(valueStart + 1, valueEnd);

		if(param.equals("name")) {
			item.name = value;
		}else if(param.equals("local")){
			item.local = value;
		}
	}
	
	/**
	 * Returns the live list, which the next loadItems or collectItems call clears and refills.
	 */
	public final ArrayList<TocItem> getItems() {
		return items;
	}
	
	public final TocItem getItem(int n) {
		// Returns null for an out-of-range n instead of throwing.
		if(n < 0 || n >= items.size()) return null;
		return items.get(n);
	}
	
}
