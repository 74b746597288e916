package com.mitavik.mobile.lingvolive.mt.model.logic;

import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.mt.model.entity.TranslationResponse;
import com.mitavik.mobile.lingvolive.mt.rest.MtRepository;

import rx.Observable;

public class MtManagerImpl implements MtManager {

    private final MtRepository mRepository;

    public MtManagerImpl(MtRepository repository) {
        mRepository = repository;
    }

    @Override
    public Observable<TranslationResponse> getTranslation(Language from, Language to, String q) {
        return Observable.just(new MtDto(from, to, q))
                .filter(mtDto -> {
                    AbbrToMtFormatMapper mapper = new AbbrToMtFormatMapper();
                    return mapper.isMtSupported(mtDto.getFrom().getLangId()) &&
                            mapper.isMtSupported(mtDto.getTo().getLangId());
                })
                .switchIfEmpty(Observable.error(new IllegalArgumentException("language is unsupported")))
                .map(mtDto -> {
                    AbbrToMtFormatMapper mapper = new AbbrToMtFormatMapper();
                    String fromAbbrev = mapper.map(mtDto.getFrom());
                    String toAbbrev = mapper.map(mtDto.getTo());

                    Language fromLanguage = new Language();
                    fromLanguage.setAbbrev(fromAbbrev);

                    Language toLanguage = new Language();
                    toLanguage.setAbbrev(toAbbrev);

                    return new MtDto(fromLanguage, toLanguage, mtDto.getQ());
                })
                .flatMap(mtDto ->
                        mRepository.getTranslation(mtDto.getFrom().getAbbrev(),
                                mtDto.getTo().getAbbrev(), mtDto.getQ()));
    }


    private static class MtDto {

        private Language from;
        private Language to;
        private String q;

        public MtDto(Language from, Language to, String q) {
            this.from = from;
            this.to = to;
            this.q = q;
        }

        public Language getFrom() {
            return from;
        }

        public Language getTo() {
            return to;
        }

        public String getQ() {
            return q;
        }
    }
}
