/*
 * Holds references to the controls of one JavaFX screen and exposes each one through a getter and
 * setter pair. It has no drawing, layout or event code of its own. FXMLLoader fills the @FXML
 * fields when this object is the controller of a loaded FXML document, so their getters return
 * null until that load finishes. Four field groups, named Parceiro, OponenteEsquerda,
 * OponenteDireita and Voce, have the same shape, so callers can handle them alike. The two
 * effects, the flag and the Imagem instance are plain state that other code reads and changes
 * through the accessors.
 */
package br.com.calrerix.jogos.view;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;

import recurso.Imagem;

/**
 * Extends BaseFxml and declares no constructor, so the implicit one runs the imagem initializer.
 * Every other field starts at its default: null for references and false for the flag.
 */
public class MesaTrucoView extends BaseFxml {
	@FXML
	private ImageView imgviewPontuacao;
	/**
	 * imgviewDuplaParPonto1 to imgviewDuplaParPonto3 are three separate fields, not an array, so
	 * code that walks them in order must call each getter by name.
	 */
	@FXML
	private ImageView imgviewDuplaParPonto1;
	@FXML
	private ImageView imgviewDuplaParPonto2;
	@FXML
	private ImageView imgviewDuplaParPonto3;
	@FXML
	private ImageView imgviewChat;
	@FXML
	private ImageView imgviewSinalLegenda;
	/**
	 * This is the only Button here. Both getImgviewBotaoAcao and getBtnAcao return it, and either
	 * setter replaces it for both.
	 */
	@FXML
	private Button btnAcao;
	@FXML
	private ImageView imgviewSom;
	@FXML
	private ImageView imgviewCartaVira;
	@FXML
	private ImageView imgviewCartaMonte;
	/**
	 * Each of the four seat groups declares the same eight ImageViews in the same order: the
	 * group's own view, then Sinal, Balao, Acao, Carta1 to Carta3 and CartaRodada. Keeping this
	 * shape the same lets one code path serve every group.
	 */
	@FXML 
	private ImageView imgviewParceiro;
	@FXML
	private ImageView imgviewSinalParceiro;
	@FXML
	private ImageView imgviewParceiroBalao;
	@FXML
	private ImageView imgviewParceiroAcao;	
	@FXML
	private ImageView imgviewParceiroCarta1;
	@FXML
	private ImageView imgviewParceiroCarta2;
	@FXML
	private ImageView imgviewParceiroCarta3;
	@FXML
	private ImageView imgviewParceiroCartaRodada;	
	/**
	 * Second seat group, matching the Parceiro group field for field.
	 */
	@FXML 
	private ImageView imgviewOponenteEsquerda;
	@FXML
	private ImageView imgviewSinalOponenteEsquerda;
	@FXML
	private ImageView imgviewOponenteEsquerdaBalao;
	@FXML
	private ImageView imgviewOponenteEsquerdaAcao;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta1;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta2;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta3;
	@FXML
	private ImageView imgviewOponenteEsquerdaCartaRodada;
	/**
	 * Third seat group, with the same eight ImageViews as the two groups above.
	 */
	@FXML 
	private ImageView imgviewOponenteDireita;
	@FXML
	private ImageView imgviewSinalOponenteDireita;
	@FXML
	private ImageView imgviewOponenteDireitaBalao;
	@FXML
	private ImageView imgviewOponenteDireitaAcao;
	@FXML
	private ImageView imgviewOponenteDireitaCarta1;
	@FXML
	private ImageView imgviewOponenteDireitaCarta2;
	@FXML
	private ImageView imgviewOponenteDireitaCarta3;
	@FXML
	private ImageView imgviewOponenteDireitaCartaRodada;
	/**
	 * Fourth seat group. Its Carta fields and CartaRodada use the same numbering as the others, so
	 * code that indexes cards 1 to 3 works unchanged for every group.
	 */
	@FXML 
	private ImageView imgviewVoce;
	@FXML
	private ImageView imgviewSinalVoce;
	@FXML
	private ImageView imgviewVoceBalao;
	@FXML
	private ImageView imgviewVoceAcao;
	@FXML
	private ImageView imgviewVoceCarta1;
	@FXML
	private ImageView imgviewVoceCarta2;
	@FXML
	private ImageView imgviewVoceCarta3;
	@FXML
	private ImageView imgviewVoceCartaRodada;
	/**
	 * Labels used across the whole screen come first. The per-group labels follow, starting at
	 * lblParceiroNome.
	 */
	@FXML
	private Label lblTempoRestante;
	@FXML
	private Label lblMensagem;
	@FXML
	private Label lblValendo;
	/**
	 * lblPlacarDuplaPar and lblPlacarDuplaImpar are separate from lblDuplaPar and lblDuplaImpar
	 * further down, so updating one pair leaves the other untouched.
	 */
	@FXML
	private Label lblPlacarDuplaPar;
	@FXML
	private Label lblPlacarDuplaImpar;
	/**
	 * Each seat group has two Labels, Nome and Balao, besides its eight ImageViews. The Balao
	 * Label and the Balao ImageView are separate fields that callers set on their own.
	 */
	@FXML
	private Label lblParceiroNome;
	@FXML
	private Label lblParceiroBalao;
	@FXML
	private Label lblOponenteEsquerdaNome;
	@FXML
	private Label lblOponenteEsquerdaBalao;
	@FXML
	private Label lblOponenteDireitaNome;
	@FXML
	private Label lblOponenteDireitaBalao;
	@FXML
	private Label lblVoceNome;
	@FXML
	private Label lblVoceBalao;
	@FXML
	private Label lblDuplaPar;
	@FXML
	private Label lblDuplaImpar;
	/**
	 * These are the only text-entry controls: a multi-line TextArea and a single-line TextField.
	 */
	@FXML
	private TextArea txtAreaHistorico;
	@FXML 
	private TextField txtBoxMensagem;
	/**
	 * A JavaFX ProgressBar shows progress from 0 to 1, and a negative value shows an indeterminate
	 * bar. Nothing in this class sets the value.
	 */
	@FXML
	private ProgressBar prgbarTempoRestante;
	private InnerShadow innershadowCartaSelecionada;
	/**
	 * Also outside FXML injection, and null until setDropshadowVezJogador supplies an instance.
	 */
	private DropShadow dropshadowVezJogador;
	/**
	 * Starts false and changes only through setMostradoMensagem.
	 */
	private boolean mostradoMensagem;
	/**
	 * Created once per view when the object is constructed, before any FXML loading, so getImagem
	 * returns an object even before any control is loaded.
	 */
	private Imagem imagem = new Imagem();

	/**
	 * Returns the current reference without checking it. That is null before FXML loading, or
	 * after a setter has stored null.
	 */
	public ImageView getImgviewPontuacao() {
		return imgviewPontuacao;
	}

	/**
	 * Only swaps the field. The old node stays in the scene graph and the new one is not added to
	 * it, so this changes which node the field points to, not what is shown.
	 */
	public void setImgviewPontuacao(ImageView imgviewPontuacao) {
		this.imgviewPontuacao = imgviewPontuacao;
	}

	public ImageView getImgviewDuplaParPonto1() {
		return imgviewDuplaParPonto1;
	}

	public void setImgviewDuplaParPonto1(ImageView imgviewDuplaParPonto1) {
		this.imgviewDuplaParPonto1 = imgviewDuplaParPonto1;
	}

	public ImageView getImgviewDuplaParPonto2() {
		return imgviewDuplaParPonto2;
	}

	public void setImgviewDuplaParPonto2(ImageView imgviewDuplaParPonto2) {
		this.imgviewDuplaParPonto2 = imgviewDuplaParPonto2;
	}

	public ImageView getImgviewDuplaParPonto3() {
		return imgviewDuplaParPonto3;
	}

	public void setImgviewDuplaParPonto3(ImageView imgviewDuplaParPonto3) {
		this.imgviewDuplaParPonto3 = imgviewDuplaParPonto3;
	}

	public ImageView getImgviewChat() {
		return imgviewChat;
	}

	public void setImgviewChat(ImageView imgviewChat) {
		this.imgviewChat = imgviewChat;
	}

	public ImageView getImgviewSinalLegenda() {
		return imgviewSinalLegenda;
	}

	public void setImgviewSinalLegenda(ImageView imgviewSinalLegenda) {
		this.imgviewSinalLegenda = imgviewSinalLegenda;
	}

	/**
	 * Despite the Imgview prefix, this returns a Button: the same btnAcao field that getBtnAcao
	 * returns.
	 */
	public Button getImgviewBotaoAcao() {
		return btnAcao;
	}

	/**
	 * Writes btnAcao, so getBtnAcao also returns the new value afterwards.
	 */
	public void setImgviewBotaoAcao(Button imgviewBotaoAcao) {
		this.btnAcao = imgviewBotaoAcao;
	}

	public ImageView getImgviewSom() {
		return imgviewSom;
	}

	public void setImgviewSom(ImageView imgviewSom) {
		this.imgviewSom = imgviewSom;
	}

	public ImageView getImgviewCartaVira() {
		return imgviewCartaVira;
	}

	public void setImgviewCartaVira(ImageView imgviewCartaVira) {
		this.imgviewCartaVira = imgviewCartaVira;
	}

	public ImageView getImgviewCartaMonte() {
		return imgviewCartaMonte;
	}

	public void setImgviewCartaMonte(ImageView imgviewCartaMonte) {
		this.imgviewCartaMonte = imgviewCartaMonte;
	}

	/**
	 * Like every getter in the seat groups, this returns the node itself. Calls on it, such as
	 * setting its image, act on the node that FXMLLoader placed in the scene.
	 */
	public ImageView getImgviewParceiro() {
		return imgviewParceiro;
	}

	public void setImgviewParceiro(ImageView imgviewParceiro) {
		this.imgviewParceiro = imgviewParceiro;
	}

	public ImageView getImgviewSinalParceiro() {
		return imgviewSinalParceiro;
	}

	public void setImgviewSinalParceiro(ImageView imgviewSinalParceiro) {
		this.imgviewSinalParceiro = imgviewSinalParceiro;
	}

	public ImageView getImgviewParceiroBalao() {
		return imgviewParceiroBalao;
	}

	public void setImgviewParceiroBalao(ImageView imgviewParceiroBalao) {
		this.imgviewParceiroBalao = imgviewParceiroBalao;
	}

	public ImageView getImgviewParceiroAcao() {
		return imgviewParceiroAcao;
	}

	public void setImgviewParceiroAcao(ImageView imgviewParceiroAcao) {
		this.imgviewParceiroAcao = imgviewParceiroAcao;
	}

	public ImageView getImgviewParceiroCarta1() {
		return imgviewParceiroCarta1;
	}

	public void setImgviewParceiroCarta1(ImageView imgviewParceiroCarta1) {
		this.imgviewParceiroCarta1 = imgviewParceiroCarta1;
	}

	public ImageView getImgviewParceiroCarta2() {
		return imgviewParceiroCarta2;
	}

	public void setImgviewParceiroCarta2(ImageView imgviewParceiroCarta2) {
		this.imgviewParceiroCarta2 = imgviewParceiroCarta2;
	}

	public ImageView getImgviewParceiroCarta3() {
		return imgviewParceiroCarta3;
	}

	public void setImgviewParceiroCarta3(ImageView imgviewParceiroCarta3) {
		this.imgviewParceiroCarta3 = imgviewParceiroCarta3;
	}

	public ImageView getImgviewParceiroCartaRodada() {
		return imgviewParceiroCartaRodada;
	}

	public void setImgviewParceiroCartaRodada(ImageView imgviewParceiroCartaRodada) {
		this.imgviewParceiroCartaRodada = imgviewParceiroCartaRodada;
	}

	public ImageView getImgviewOponenteEsquerda() {
		return imgviewOponenteEsquerda;
	}

	public void setImgviewOponenteEsquerda(ImageView imgviewOponenteEsquerda) {
		this.imgviewOponenteEsquerda = imgviewOponenteEsquerda;
	}

	public ImageView getImgviewSinalOponenteEsquerda() {
		return imgviewSinalOponenteEsquerda;
	}

	public void setImgviewSinalOponenteEsquerda(ImageView imgviewSinalOponenteEsquerda) {
		this.imgviewSinalOponenteEsquerda = imgviewSinalOponenteEsquerda;
	}

	public ImageView getImgviewOponenteEsquerdaBalao() {
		return imgviewOponenteEsquerdaBalao;
	}

	public void setImgviewOponenteEsquerdaBalao(ImageView imgviewOponenteEsquerdaBalao) {
		this.imgviewOponenteEsquerdaBalao = imgviewOponenteEsquerdaBalao;
	}

	public ImageView getImgviewOponenteEsquerdaAcao() {
		return imgviewOponenteEsquerdaAcao;
	}

	public void setImgviewOponenteEsquerdaAcao(ImageView imgviewOponenteEsquerdaAcao) {
		this.imgviewOponenteEsquerdaAcao = imgviewOponenteEsquerdaAcao;
	}

	public ImageView getImgviewOponenteEsquerdaCarta1() {
		return imgviewOponenteEsquerdaCarta1;
	}

	public void setImgviewOponenteEsquerdaCarta1(ImageView imgviewOponenteEsquerdaCarta1) {
		this.imgviewOponenteEsquerdaCarta1 = imgviewOponenteEsquerdaCarta1;
	}

	public ImageView getImgviewOponenteEsquerdaCarta2() {
		return imgviewOponenteEsquerdaCarta2;
	}

	public void setImgviewOponenteEsquerdaCarta2(ImageView imgviewOponenteEsquerdaCarta2) {
		this.imgviewOponenteEsquerdaCarta2 = imgviewOponenteEsquerdaCarta2;
	}

	public ImageView getImgviewOponenteEsquerdaCarta3() {
		return imgviewOponenteEsquerdaCarta3;
	}

	public void setImgviewOponenteEsquerdaCarta3(ImageView imgviewOponenteEsquerdaCarta3) {
		this.imgviewOponenteEsquerdaCarta3 = imgviewOponenteEsquerdaCarta3;
	}

	public ImageView getImgviewOponenteEsquerdaCartaRodada() {
		return imgviewOponenteEsquerdaCartaRodada;
	}

	public void setImgviewOponenteEsquerdaCartaRodada(ImageView imgviewOponenteEsquerdaCartaRodada) {
		this.imgviewOponenteEsquerdaCartaRodada = imgviewOponenteEsquerdaCartaRodada;
	}

	public ImageView getImgviewOponenteDireita() {
		return imgviewOponenteDireita;
	}

	public void setImgviewOponenteDireita(ImageView imgviewOponenteDireita) {
		this.imgviewOponenteDireita = imgviewOponenteDireita;
	}

	public ImageView getImgviewSinalOponenteDireita() {
		return imgviewSinalOponenteDireita;
	}

	public void setImgviewSinalOponenteDireita(ImageView imgviewSinalOponenteDireita) {
		this.imgviewSinalOponenteDireita = imgviewSinalOponenteDireita;
	}

	public ImageView getImgviewOponenteDireitaBalao() {
		return imgviewOponenteDireitaBalao;
	}

	public void setImgviewOponenteDireitaBalao(ImageView imgviewOponenteDireitaBalao) {
		this.imgviewOponenteDireitaBalao = imgviewOponenteDireitaBalao;
	}

	public ImageView getImgviewOponenteDireitaAcao() {
		return imgviewOponenteDireitaAcao;
	}

	public void setImgviewOponenteDireitaAcao(ImageView imgviewOponenteDireitaAcao) {
		this.imgviewOponenteDireitaAcao = imgviewOponenteDireitaAcao;
	}

	public ImageView getImgviewOponenteDireitaCarta1() {
		return imgviewOponenteDireitaCarta1;
	}

	public void setImgviewOponenteDireitaCarta1(ImageView imgviewOponenteDireitaCarta1) {
		this.imgviewOponenteDireitaCarta1 = imgviewOponenteDireitaCarta1;
	}

	public ImageView getImgviewOponenteDireitaCarta2() {
		return imgviewOponenteDireitaCarta2;
	}

	public void setImgviewOponenteDireitaCarta2(ImageView imgviewOponenteDireitaCarta2) {
		this.imgviewOponenteDireitaCarta2 = imgviewOponenteDireitaCarta2;
	}

	public ImageView getImgviewOponenteDireitaCarta3() {
		return imgviewOponenteDireitaCarta3;
	}

	public void setImgviewOponenteDireitaCarta3(ImageView imgviewOponenteDireitaCarta3) {
		this.imgviewOponenteDireitaCarta3 = imgviewOponenteDireitaCarta3;
	}

	public ImageView getImgviewOponenteDireitaCartaRodada() {
		return imgviewOponenteDireitaCartaRodada;
	}

	public void setImgviewOponenteDireitaCartaRodada(ImageView imgviewOponenteDireitaCartaRodada) {
		this.imgviewOponenteDireitaCartaRodada = imgviewOponenteDireitaCartaRodada;
	}

	public ImageView getImgviewVoce() {
		return imgviewVoce;
	}

	public void setImgviewVoce(ImageView imgviewVoce) {
		this.imgviewVoce = imgviewVoce;
	}

	public ImageView getImgviewSinalVoce() {
		return imgviewSinalVoce;
	}

	public void setImgviewSinalVoce(ImageView imgviewSinalVoce) {
		this.imgviewSinalVoce = imgviewSinalVoce;
	}

	public ImageView getImgviewVoceBalao() {
		return imgviewVoceBalao;
	}

	public void setImgviewVoceBalao(ImageView imgviewVoceBalao) {
		this.imgviewVoceBalao = imgviewVoceBalao;
	}

	public ImageView getImgviewVoceAcao() {
		return imgviewVoceAcao;
	}

	public void setImgviewVoceAcao(ImageView imgviewVoceAcao) {
		this.imgviewVoceAcao = imgviewVoceAcao;
	}

	public ImageView getImgviewVoceCarta1() {
		return imgviewVoceCarta1;
	}

	public void setImgviewVoceCarta1(ImageView imgviewVoceCarta1) {
		this.imgviewVoceCarta1 = imgviewVoceCarta1;
	}

	public ImageView getImgviewVoceCarta2() {
		return imgviewVoceCarta2;
	}

	public void setImgviewVoceCarta2(ImageView imgviewVoceCarta2) {
		this.imgviewVoceCarta2 = imgviewVoceCarta2;
	}

	public ImageView getImgviewVoceCarta3() {
		return imgviewVoceCarta3;
	}

	public void setImgviewVoceCarta3(ImageView imgviewVoceCarta3) {
		this.imgviewVoceCarta3 = imgviewVoceCarta3;
	}

	public ImageView getImgviewVoceCartaRodada() {
		return imgviewVoceCartaRodada;
	}

	public void setImgviewVoceCartaRodada(ImageView imgviewVoceCartaRodada) {
		this.imgviewVoceCartaRodada = imgviewVoceCartaRodada;
	}

	/**
	 * Label getters return the injected control itself, so calling setText on the result changes
	 * the text on screen. JavaFX requires such changes to run on its application thread.
	 */
	public Label getLblTempoRestante() {
		return lblTempoRestante;
	}

	public void setLblTempoRestante(Label lblTempoRestante) {
		this.lblTempoRestante = lblTempoRestante;
	}

	public Label getLblMensagem() {
		return lblMensagem;
	}

	public void setLblMensagem(Label lblMensagem) {
		this.lblMensagem = lblMensagem;
	}

	public Label getLblValendo() {
		return lblValendo;
	}

	public void setLblValendo(Label lblValendo) {
		this.lblValendo = lblValendo;
	}

	public Label getLblPlacarDuplaPar() {
		return lblPlacarDuplaPar;
	}

	public void setLblPlacarDuplaPar(Label lblPlacarDuplaPar) {
		this.lblPlacarDuplaPar = lblPlacarDuplaPar;
	}

	public Label getLblPlacarDuplaImpar() {
		return lblPlacarDuplaImpar;
	}

	public void setLblPlacarDuplaImpar(Label lblPlacarDuplaImpar) {
		this.lblPlacarDuplaImpar = lblPlacarDuplaImpar;
	}

	public Label getLblParceiroNome() {
		return lblParceiroNome;
	}

	public void setLblParceiroNome(Label lblParceiroNome) {
		this.lblParceiroNome = lblParceiroNome;
	}

	public Label getLblParceiroBalao() {
		return lblParceiroBalao;
	}

	public void setLblParceiroBalao(Label lblParceiroBalao) {
		this.lblParceiroBalao = lblParceiroBalao;
	}

	public Label getLblOponenteEsquerdaNome() {
		return lblOponenteEsquerdaNome;
	}

	public void setLblOponenteEsquerdaNome(Label lblOponenteEsquerdaNome) {
		this.lblOponenteEsquerdaNome = lblOponenteEsquerdaNome;
	}

	public Label getLblOponenteEsquerdaBalao() {
		return lblOponenteEsquerdaBalao;
	}

	public void setLblOponenteEsquerdaBalao(Label lblOponenteEsquerdaBalao) {
		this.lblOponenteEsquerdaBalao = lblOponenteEsquerdaBalao;
	}

	public Label getLblOponenteDireitaNome() {
		return lblOponenteDireitaNome;
	}

	public void setLblOponenteDireitaNome(Label lblOponenteDireitaNome) {
		this.lblOponenteDireitaNome = lblOponenteDireitaNome;
	}

	public Label getLblOponenteDireitaBalao() {
		return lblOponenteDireitaBalao;
	}

	public void setLblOponenteDireitaBalao(Label lblOponenteDireitaBalao) {
		this.lblOponenteDireitaBalao = lblOponenteDireitaBalao;
	}

	public Label getLblVoceNome() {
		return lblVoceNome;
	}

	public void setLblVoceNome(Label lblVoceNome) {
		this.lblVoceNome = lblVoceNome;
	}

	public Label getLblVoceBalao() {
		return lblVoceBalao;
	}

	public void setLblVoceBalao(Label lblVoceBalao) {
		this.lblVoceBalao = lblVoceBalao;
	}

	public Label getLblDuplaPar() {
		return lblDuplaPar;
	}

	public void setLblDuplaPar(Label lblDuplaPar) {
		this.lblDuplaPar = lblDuplaPar;
	}

	public Label getLblDuplaImpar() {
		return lblDuplaImpar;
	}

	public void setLblDuplaImpar(Label lblDuplaImpar) {
		this.lblDuplaImpar = lblDuplaImpar;
	}

	/**
	 * Returns the injected bar itself. Calling setProgress on it with a value from 0 to 1 fills
	 * that fraction; for example, 0.25 fills a quarter.
	 */
	public ProgressBar getPrgbarTempoRestante() {
		return prgbarTempoRestante;
	}

	public void setPrgbarTempoRestante(ProgressBar prgbarTempoRestante) {
		this.prgbarTempoRestante = prgbarTempoRestante;
	}

	/**
	 * Returns null unless setInnershadowCartaSelecionada ran earlier. Passing that null to a
	 * node's setEffect removes the node's current effect instead of adding one.
	 */
	public InnerShadow getInnershadowCartaSelecionada() {
		return innershadowCartaSelecionada;
	}

	/**
	 * Only stores the effect. No node shows it until a caller passes it to that node's setEffect.
	 */
	public void setInnershadowCartaSelecionada(InnerShadow innershadowCartaSelecionada) {
		this.innershadowCartaSelecionada = innershadowCartaSelecionada;
	}

	/**
	 * Same rule as the inner shadow: null until its setter runs.
	 */
	public DropShadow getDropshadowVezJogador() {
		return dropshadowVezJogador;
	}

	/**
	 * JavaFX effects are not nodes, so this one stored instance can be set on several nodes at the
	 * same time.
	 */
	public void setDropshadowVezJogador(DropShadow dropshadowVezJogador) {
		this.dropshadowVezJogador = dropshadowVezJogador;
	}

	/**
	 * Uses the is prefix, following JavaBeans naming for a boolean property.
	 */
	public boolean isMostradoMensagem() {
		return mostradoMensagem;
	}

	public void setMostradoMensagem(boolean mostradoMensagem) {
		this.mostradoMensagem = mostradoMensagem;
	}

	/**
	 * A second getter for btnAcao; it returns the same object as getImgviewBotaoAcao.
	 */
	public Button getBtnAcao() {
		return btnAcao;
	}

	/**
	 * Replaces btnAcao for both accessor pairs at once.
	 */
	public void setBtnAcao(Button btnAcao) {
		this.btnAcao = btnAcao;
	}

	/**
	 * Returns the injected TextArea. Calling appendText on it adds to the current content, while
	 * setText replaces it.
	 */
	public TextArea getTxtAreaHistorico() {
		return txtAreaHistorico;
	}

	public void setTxtAreaHistorico(TextArea txtAreaHistorico) {
		this.txtAreaHistorico = txtAreaHistorico;
	}

	/**
	 * Returns the injected TextField. Calling getText on the result reads its current content;
	 * this class never clears it.
	 */
	public TextField getTxtBoxMensagem() {
		return txtBoxMensagem;
	}

	public void setTxtBoxMensagem(TextField txtBoxMensagem) {
		this.txtBoxMensagem = txtBoxMensagem;
	}

	/**
	 * Not null from construction onward, unless setImagem was given null.
	 */
	public Imagem getImagem() {
		return imagem;
	}

	/**
	 * Accepts any value, null included, and replaces the instance made at construction for all
	 * later getImagem calls.
	 */
	public void setImagem(Imagem imagem) {
		this.imagem = imagem;
	}

}
