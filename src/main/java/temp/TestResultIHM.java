/*
 * Builds a Swing window with three areas: a fixed-position control strip at the top, a west panel
 * whose GridBagLayout holds a list of labels, and a read-only console at the bottom. The
 * constructor stores the controller and calls initialize, which creates every component and keeps
 * them in public fields. fillExo arranges the stored labels into columns that fit the current
 * frame height. Each frame resize calls fillExo(null), which lays out the last list again using
 * the new height.
 */
package temp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import testpackage.ihm.MyJLabel;
import testpackage.ihm.TestResultControler;

public class TestResultIHM {

	public JFrame frame;
	public TestResultControler testResultControler;
	public JTextField etName;
	public JPanel llExo;
	public JButton btTest;
	public JButton btSave;
	public JTextArea tvConsole;
	public JLabel tvName;
	public JLabel tvSendData;
	public JProgressBar progressBar;
	private JPanel panelButton;
	/**
	 * Starts empty, so a resize before the first fillExo call lays out nothing instead of failing.
	 */
	private List<MyJLabel> list = new ArrayList<MyJLabel>();


	/**
	 * Create the application.
	 */
	public TestResultIHM(TestResultControler testResultControler) {
		this.testResultControler = testResultControler;
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(0, 0, 1169, 718);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout());

		panelButton = new JPanel();
		panelButton.setPreferredSize(new Dimension(100,50));
		frame.getContentPane().add("North",panelButton);
		// With a null layout each child shows only where setBounds puts it, so these positions do
		// not move when the frame width changes.
		panelButton.setLayout(null);

		etName = new JTextField();
		etName.setBounds(10, 11, 210, 20);
		panelButton.add(etName);
		etName.setColumns(10);

		btSave = new JButton("Save");
		btSave.setBounds(230, 10, 89, 23);
		panelButton.add(btSave);

		progressBar = new JProgressBar();
		progressBar.setBounds(887, 11, 146, 14);
		panelButton.add(progressBar);
		progressBar.setIndeterminate(true);

		btTest = new JButton("Test");
		btTest.setBounds(1054, 10, 89, 23);
		panelButton.add(btTest);

		tvName = new JLabel("");
		// These bounds overlap the area of etName, so both components occupy the same spot in the
		// strip.
		tvName.setBounds(10, 17, 210, 14);
		panelButton.add(tvName);
		tvName.setForeground(new Color(17, 74, 3));

		tvSendData = new JLabel("");
		tvSendData.setBounds(561, 17, 316, 14);
		panelButton.add(tvSendData);
		tvSendData.setHorizontalAlignment(JLabel.RIGHT);

		JPanel panelTest = new JPanel();
		frame.getContentPane().add(panelTest,"West");

		llExo = new JPanel();
		panelTest.add(llExo);
		llExo.setLayout(new GridBagLayout());


		tvConsole = new JTextArea("");
		tvConsole.setPreferredSize(new Dimension(100, 150));
		tvConsole.setForeground(Color.WHITE);
		tvConsole.setBackground(Color.BLACK);
		tvConsole.setLineWrap(true);
		tvConsole.setFont(new Font("Verdana", Font.PLAIN, 15));
		tvConsole.setWrapStyleWord(true);
		tvConsole.setEditable(false);
		tvConsole.setOpaque(true);

		frame.getContentPane().add("South",tvConsole);

		frame.addComponentListener(new ComponentListener() {

			@Override
			public void componentResized(ComponentEvent e) {
				// Passing null keeps the stored list and only recomputes the rows per column from
				// the new frame height.
				fillExo(null);
			}

			@Override
			public void componentMoved(ComponentEvent e) {
			}

			@Override
			public void componentShown(ComponentEvent e) {
			}

			@Override
			public void componentHidden(ComponentEvent e) {
			}
		});
	}

	public void fillExo(List<MyJLabel> newList ){

		if(newList != null ){
			list = newList;
		}

		// The panel is emptied first so that each label is added back once, with fresh
		// constraints.
		llExo.removeAll();
		// Lay the labels out in columns within the GridBagLayout
		int row = 0;
		int column = 0;
		// height available for the exercise panel
		int sizeLLExo = frame.getHeight() - (panelButton.getHeight() + tvConsole.getHeight());// frame - button panel - console
		int nbRow = sizeLLExo / 25; //text view size
		// If less than 25 px remain, integer division yields 0, and 20 rows are used instead.
		if(nbRow == 0){
			nbRow = 20;
		}
		if(list != null) {
		  for(JComponent jComponent : list) {

		    GridBagConstraints constraint = new GridBagConstraints();
		    constraint.fill = GridBagConstraints.BOTH;

		    // A tagged label is never placed on a column's last row. With nbRow 20, a tagged label
		    // reaching row 19 moves to row 0 of the next column.
		    if(row == nbRow || (row == nbRow-1 && jComponent.getClientProperty("tag") != null)) {
		      row = 0;
		      column++;
		    }

		    constraint.gridx = column;
		    // The post-increment places this label at the current row and advances the counter for
		    // the next label.
		    constraint.gridy = row++;

		    Insets inset = new Insets(0,5,0,0);

		    // Tagged labels get a 10 px gap above them, except at the top of a column.
		    if(jComponent.getClientProperty("tag")  != null && constraint.gridy != 0){
		      inset.top = 10;
		    }

		    constraint.insets = inset;
		    this.llExo.add(jComponent, constraint);

		  }

		}
		// Children were removed and re-added, so the layout must be redone before the new
		// arrangement appears.
		this.llExo.revalidate();
	}

}
